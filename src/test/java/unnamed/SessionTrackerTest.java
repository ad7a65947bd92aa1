package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.net.NetConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    // entering the tracked page starts the timer; its first report goes out after one minute
    @Test
    public void reportsSessionAfterFirstMinute() throws Exception {
        LocalAppServer server = LocalAppServer.start();
        try {
            j.a(RuntimeEnvironment.getApplication(), false);
            NetConfig.setBaseUrl(server.getBaseUrl());
            // the report goes through the statistics cache, sent on flush; what the upload filter drops is not tested here
            SceneStatReporter reporter = SceneStatReporter.getInstance(RuntimeEnvironment.getApplication());
            reporter.init((event, content) -> false);
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            SessionTracker tracker = new SessionTracker(Activity.class.getCanonicalName());
            tracker.onPageEnter(activity, 0);
            ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
            Thread.sleep(200);
            reporter.flush();
            Thread.sleep(200);
            assertNull(server.lastRequest());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (int i = 0; i < 1000 && server.lastRequest() == null; i++) {
                reporter.flush();
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertNotNull(server.lastRequest());
        } finally {
            server.stop();
        }
    }
}
