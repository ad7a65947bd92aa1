/*
 * Checks the limits TrackerHub enforces through checkLimit. One test covers the cap on pending and
 * completed shows set by configure, and the other covers the cap found through a show completed at
 * a listed position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerHubTest {

    @Test
    public void theWindowCapRefusesOnceItsLimitIsTaken() {
        TrackerHub hub = new TrackerHub();
        hub.configure(60, 2, 0, null);
        hub.addPending("ad-1", "", "");
        // With one ad pending and a cap of 2, a new ad is still allowed, which checkLimit reports
        // as 0.
        assertEquals(0, hub.checkLimit("ad-3", "", "p", false, false));
        hub.addPending("ad-2", "", "");
        hub.completePending("ad-2", "", "", 1, "");
        // A second ad, recorded as pending and then completed, takes the second slot. From then on
        // checkLimit returns the refusing code 6 that the test expects.
        assertEquals(6, hub.checkLimit("ad-3", "", "p", false, false));
    }

    @Test
    public void theDailyCapFindsTheShowRecordedAtItsPosition() {
        TrackerHub hub = new TrackerHub();
        hub.configure(60, 100, 100, Collections.singletonList("p"));
        // The show is completed at position "p", which is the one listed in configure. A later
        // check at "p" must find it and return 5.
        hub.completePending("ad-1", "p", "", 0x4e21, "");
        assertEquals(5, hub.checkLimit("ad-2", "", "p", false, false));
    }
}
