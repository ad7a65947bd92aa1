/*
 * Loads a reward ad for a signed-in user in debug mode and counts the reports that reach the app's
 * base URL under /app/ on the ad test server. tearDown turns debugging off and stops the server
 * after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.business.net.SessionStore;
import com.telmeno.core.adcore.core.AdTestServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    private AdTestServer server;

    @After
    public void tearDown() {
        // Debugging stays switched on in a static setting, so it is turned off again before the
        // next test.
        AdSwitch.setDebug(false);
        server.stop();
    }

    // A signed-in user's loaded reward ad is reported to the app's server (debugging on, its
    // base URL under /app/ on the test server).
    @Test
    public void aSignedInUsersLoadedRewardAdIsUploaded() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        server = AdTestServer.start(exchange -> {
            // Only requests under /app/ are recorded. Requests on other paths get the handler's
            // null answer.
            if (!exchange.getRequestURI().getPath().startsWith("/app/")) {
                return null;
            }
            uploads.add(exchange.getRequestURI().getPath());
            return "{}".getBytes(StandardCharsets.UTF_8);
        });
        server.addSource("SigmobSource", "reward-1", 2, false);
        AdSwitch.setDebug(true);
        // The value set through SessionStore here is the app's base URL, which with debugging on
        // points requests at /app/ on this server.
        SessionStore.getInstance().setToken(server.baseUrl() + "/app/");
        // A token on the account service makes the user count as signed in. Without it, no upload
        // is expected.
        ServiceRouter.getInstance().getAccountService().setToken("token-1");

        RewardAdManager.getInstance().loadAd("position-1");
        AdTestServer.waitFor(() -> !uploads.isEmpty());

        // Exactly one upload is expected for a single load, so a report sent twice would fail the
        // test.
        assertEquals(1, uploads.size());
    }
}
