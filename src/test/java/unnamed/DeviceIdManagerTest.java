package unnamed;

import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.core.AdTestServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    // the fingerprint the SDK hands back is the id the caller gets and the one reported
    @Test
    public void reportsTheIdItGot() throws Exception {
        // every request body the app sends, in order (the server stand-in keeps only the last)
        List<String> bodies = new CopyOnWriteArrayList<>();
        AdTestServer server = AdTestServer.start(ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return "{}".getBytes(StandardCharsets.UTF_8);
        });
        try {
            String[] got = new String[1];
            AdTestServer.waitFor(() -> bodies.size() >= 5);
            DeviceIdManager.requestDeviceId(id -> got[0] = id);
            assertTrue(got[0] != null && !got[0].isEmpty());
            assertTrue(bodies.contains(new JSONObject().put("", got[0]).toString()));
        } finally {
            server.stop();
        }
    }
}
