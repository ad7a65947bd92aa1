package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {
    private AdTestServer server;

    @Before
    public void setUp() throws Exception {
        server = AdTestServer.start(null);
        AdSourceManager.getInstance().register(new SigmobSource("sigmob-app", "sigmob-key"));
    }

    @After
    public void tearDown() {
        AdPreloadManager.getInstance().setCacheTimeout(45);
        server.stop();
    }

    @Test
    public void aPreloadedSceneIsServedFromTheCacheUntilItExpires() {
        server.addSource("SigmobSource", "placement-1", 2, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPreloadManager manager = AdPreloadManager.getInstance();
        manager.preload(activity, new SceneAdRequest("scene-1"));
        AdTestServer.waitFor(() -> manager.getLoader("scene-1") != null);

        assertNotNull(manager.getLoader("scene-1"));
        manager.setCacheTimeout(0);
        assertNull(manager.getLoader("scene-1"));
    }
}
