/*
 * Shows and clicks a feed ad through a local AdTestServer, then checks that ISdkConfigService
 * counted one show and one click. After that it calls each AdEventReporter report method once,
 * with the same source id, position and scene values. The report calls carry no assertions, so
 * they only need to return without throwing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {

    @Test
    public void theReportsRunWithTheCountsOfAdsShownAndClickedThroughTheSdk() throws Exception {
        AdTestServer server = AdTestServer.start(null);
        // This test starts its own server, so stopping it in finally keeps it from outliving a
        // failed assertion.
        try {
            server.addSource("KuaishouSource", "4002", 4, false);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            List<String> events = new ArrayList<>();
            AdTestServer.loadAndShow(activity, "ks-feed", container, events);
            AdTestServer.waitFor(() -> events.contains("shown"));
            // The counts are read straight after the click with no wait, so both the show and the
            // click must already be counted.
            container.getChildAt(0).performClick();

            ISdkConfigService counts = ServiceManager.getService(ISdkConfigService.class);
            assertEquals(1, counts.getAdShowTimes(activity));
            assertEquals(1, counts.getAdClickTimes(activity));

            AdEventReporter reporter = AdEventReporter.getInstance(activity);
            SceneAdRequest request = new SceneAdRequest("ks-feed");
            reporter.reportAdShow(request, "4002", "ks-feed", 1, null);
            reporter.reportAdClick(request, "4002", "ks-feed", 1, null);
            reporter.reportStatusEvent("4002", "ks-feed", "strategy", 1, null);
            reporter.reportStatusFailure("4002", "ks-feed", "strategy", 1, null);
            reporter.reportStatusResult("4002", "ks-feed", "strategy", 1, null);
            reporter.reportSimpleEvent("4002", "ks-feed", 1, null);
        } finally {
            server.stop();
        }
    }
}
