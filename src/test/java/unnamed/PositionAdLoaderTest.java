/*
 * Runs two PositionAdLoaders with one shared callback that records each outcome in order. One
 * loader has an override ad id and one has none, and neither position has ads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionAdLoaderTest {

    @Test
    public void aPositionWithoutAdsFallsBackToTheOverrideIdElseFails() {
        List<String> got = new ArrayList<>();
        // One callback serves both loaders, so the list shows their outcomes in the order they
        // arrived.
        PositionAdLoader.BaseAdLoadCallback callback = new PositionAdLoader.BaseAdLoadCallback() {
            @Override
            public void loadWithAdId(String adId) {
                got.add("id " + adId);
            }

            @Override
            public void onError(int code, String msg) {
                got.add("error " + code);
            }
        };
        PositionAdLoader withOverride = new PositionAdLoader("p1", callback);
        withOverride.setOverrideAdId("backup");
        withOverride.loadAd(null);
        new PositionAdLoader("p2", callback).loadAd(null);
        // Results are delivered through the main looper, so it is idled before the list is read.
        // The expected string is ArrayList.toString of the two entries: backup, then error -1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[id backup, error -1]", got.toString());
    }
}
