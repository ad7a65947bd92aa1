package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telmeno.core.adcore.core.j;
import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.base.net.NetConfig;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    // entering the tracked page starts the timer; its first report goes out after one minute
    @Test
    public void reportsSessionAfterFirstMinute() throws Exception {
        // the statistics server: it notes each report it gets
        AtomicInteger reports = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            reports.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            j.a(RuntimeEnvironment.getApplication(), false);
            NetConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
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
            assertEquals(0, reports.get());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (int i = 0; i < 1000 && reports.get() == 0; i++) {
                reporter.flush();
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals(1, reports.get());
        } finally {
            NetConfig.setBaseUrl(null);
            server.stop(0);
        }
    }
}
