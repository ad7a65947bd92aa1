package unnamed;

import static org.junit.Assert.assertEquals;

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
        assertEquals(0, hub.checkLimit("ad-3", "", "p", false, false));
        hub.addPending("ad-2", "", "");
        hub.completePending("ad-2", "", "", 1, "");
        assertEquals(6, hub.checkLimit("ad-3", "", "p", false, false));
    }
}
