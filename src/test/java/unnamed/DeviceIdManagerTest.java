package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.net.NetConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    // the fingerprint the SDK hands back is the id the caller gets and the one reported
    @Test
    public void reportsTheIdItGot() throws Exception {
        // every request body the app sends, in order (the server stand-in keeps only the last)
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            bodies.add(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            j.a(app, false);
            NetConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            j.a(app, i.N().a("product").a());
            String[] got = new String[1];
            for (int i = 0; i < 1000 && bodies.size() < 5; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            DeviceIdManager.requestDeviceId(id -> got[0] = id);
            assertTrue(got[0] != null && !got[0].isEmpty());
            assertTrue(bodies.contains(new JSONObject().put("", got[0]).toString()));
        } finally {
            server.stop(0);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
