/*
 * Tests AdPreloadManager, a singleton that caches preloaded loaders by scene, against a local
 * AdTestServer whose handler only counts requests. preload starts a preload and polls getLoader
 * until the scene's loader appears. The tests then check expiry through the cache timeout, and
 * that a worker with setUseCache(true) takes the cached loader instead of loading again. They also
 * check that a cached feed shows in the taking worker's container without any further request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {
    private AdTestServer server;
    /**
     * Counts every request the server sees, whatever its path; the handler always answers null.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        server = AdTestServer.start(exchange -> {
            requests.incrementAndGet();
            return null;
        });
    }

    @After
    public void tearDown() {
        // The manager is a singleton, so a timeout set to 0 by one test would carry into later
        // ones. This restores 45 after each test.
        AdPreloadManager.getInstance().setCacheTimeout(45);
        server.stop();
    }

    /** preloads the scene and waits until its loader is in the cache */
    private AdLoader preload(String scene) {
        AdPreloadManager manager = AdPreloadManager.getInstance();
        manager.preload(activity, new SceneAdRequest(scene));
        AdTestServer.waitFor(() -> manager.getLoader(scene) != null);
        return manager.getLoader(scene);
    }

    @Test
    public void aPreloadedSceneIsServedFromTheCacheUntilItExpires() {
        server.addSource("SigmobSource", "placement-1", 2, false);
        assertNotNull(preload("scene-1"));
        // With a timeout of 0 the cached loader counts as expired at once, so getLoader returns
        // null for the same scene.
        AdPreloadManager.getInstance().setCacheTimeout(0);
        assertNull(AdPreloadManager.getInstance().getLoader("scene-1"));
    }

    @Test
    public void aPreloadedSceneIsShownWithoutASecondLoad() {
        server.addSource("CSJSource", "reward-1", 1, false);
        AdLoader preloaded = preload("scene-2");

        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        List<String> events = new ArrayList<>();
        AdWorker worker = AdTestServer.load(activity, "scene-2", params, events);
        worker.show(activity);
        AdTestServer.waitFor(() -> events.contains("closed"));

        // The worker must hold the very instance that preload cached, not an equal copy.
        assertSame(preloaded, worker.getLoadedAdLoader());
        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void aPreloadedFeedShowsInTheContainerOfTheWorkerThatTakesIt() {
        server.addSource("KuaishouSource", "4001", 4, false);
        preload("scene-3");
        // Records the request count after preloading, for comparison at the end.
        int preloadRequests = requests.get();

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setBannerContainer(container);
        List<String> events = new ArrayList<>();
        AdWorker worker = AdTestServer.load(activity, "scene-3", params, events);
        worker.show(activity);
        AdTestServer.waitFor(() -> events.contains("shown"));

        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown"), events);
        // An unchanged count shows that taking and showing the cached feed sent no request to the
        // server.
        assertEquals(preloadRequests, requests.get());
    }
}
