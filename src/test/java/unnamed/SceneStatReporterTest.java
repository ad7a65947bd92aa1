package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.net.NetConfig;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class SceneStatReporterTest {

    // events are cached in the database and sent in one batch on flush
    @Test
    public void flushUploadsCachedEventsInOneBatch() throws Exception {
        LocalAppServer server = LocalAppServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            j.a(app, false);
            NetConfig.setBaseUrl(server.getBaseUrl());
            SceneStatReporter reporter = SceneStatReporter.getInstance(app);
            reporter.init((event, content) -> false);
            reporter.report("a", new JSONObject().put("k", 1));
            reporter.report("b", new JSONObject());
            reporter.flush();
            for (int i = 0; i < 1000 && server.lastRequest() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            LocalAppServer.Received got = server.lastRequest();
            assertNotNull(got);
            JSONObject body = new JSONObject(new String(got.body, StandardCharsets.UTF_8));
            assertEquals(2, body.getJSONArray(body.keys().next()).length());
        } finally {
            server.stop();
        }
    }
}
