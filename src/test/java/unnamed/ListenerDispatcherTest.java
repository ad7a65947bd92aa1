/*
 * Shows one ad from a single source priced at an ecpm of 12.5 through the ad test server, then
 * checks the value the ARPU tracker keeps for today.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdTestServer;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerDispatcherTest {

    // a shown ad reaches the recorders: today's ARPU is its ecpm x 100 / 1000
    @Test
    public void aShownAdCountsInTodaysArpu() throws Exception {
        AdTestServer server = AdTestServer.start(null);
        try {
            server.addSource("SigmobSource", "placement-1", 2, false).setEcpm(12.5);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdTestServer.load(activity, "position-1", null, new ArrayList<>()).show(activity);
            // The show reaches the tracker on another thread, so the test waits until the last
            // ARPU turns positive before reading it.
            AdTestServer.waitFor(() -> AdArpuTracker.getInstance().getLastArpu().signum() > 0);

            // 12.5 × 100 / 1000 = 1.25. BigDecimal.equals also compares scale, so the expected
            // value is written with three decimals as 1.250.
            assertEquals(new BigDecimal("1.250"), AdArpuTracker.getInstance().getLastArpu());
        } finally {
            server.stop();
        }
    }
}
