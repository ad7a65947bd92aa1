package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdTestServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneStatReporterTest {

    // once the SDK is started, an event of the ad core is cached and sent in a batch when the app goes to background
    @Test
    public void eventIsUploadedInABatchWhenTheAppGoesToBackground() throws Exception {
        List<String> batches = new CopyOnWriteArrayList<>();
        AdTestServer server = AdTestServer.start(exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{\"\":[")) {
                batches.add(body);
            }
            return null;
        });
        try {
            // what the start itself reported goes out first
            Robolectric.buildActivity(Activity.class).setup().stop();
            AdTestServer.waitFor(() -> !batches.isEmpty());
            int before = batches.size();
            EventReporter.reportLongEvent(false, 10, 1);
            Robolectric.buildActivity(Activity.class).setup().stop();
            AdTestServer.waitFor(() -> batches.size() > before);
            assertEquals(before + 1, batches.size());
            assertEquals(1, new JSONObject(batches.get(before)).getJSONArray("").length());
        } finally {
            server.stop();
        }
    }
}
