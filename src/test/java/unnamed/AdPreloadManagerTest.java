package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {
    private AdTestServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        server = AdTestServer.start(null);
    }

    @After
    public void tearDown() {
        AdPreloadManager.getInstance().setCacheTimeout(45);
        server.stop();
    }

    @Test
    public void aPreloadedSceneIsServedFromTheCacheUntilItExpires() {
        server.addSource("SigmobSource", "placement-1", 2, false);
        AdPreloadManager manager = AdPreloadManager.getInstance();
        manager.preload(activity, new SceneAdRequest("scene-1"));
        AdTestServer.waitFor(() -> manager.getLoader("scene-1") != null);

        assertNotNull(manager.getLoader("scene-1"));
        manager.setCacheTimeout(0);
        assertNull(manager.getLoader("scene-1"));
    }

    @Test
    public void aPreloadedSceneIsShownWithoutASecondLoad() {
        server.addSource("CSJSource", "reward-1", 1, false);
        AdPreloadManager manager = AdPreloadManager.getInstance();
        manager.preload(activity, new SceneAdRequest("scene-2"));
        AdTestServer.waitFor(() -> manager.getLoader("scene-2") != null);
        AdLoader preloaded = manager.getLoader("scene-2");

        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        List<String> events = new ArrayList<>();
        AdWorker worker = AdTestServer.load(activity, "scene-2", params, events);
        worker.a(activity);
        AdTestServer.waitFor(() -> events.contains("closed"));

        assertSame(preloaded, worker.L());
        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }
}
