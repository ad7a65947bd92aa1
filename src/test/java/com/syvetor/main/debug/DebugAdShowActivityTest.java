/*
 * Starts DebugAdShowActivity against an AdTestServer that serves one Baidu feed source and checks
 * the activity's ad container. Two children appear once both positions have loaded. The first
 * stays invisible until ten seconds of main-looper time have passed, after which both are visible.
 * The server is created inside the test rather than in a @Before, and tearDown stops it after each
 * test.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.main.R;
import com.telmeno.core.adcore.core.AdTestServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DebugAdShowActivityTest {
    private AdTestServer server;

    @After
    public void tearDown() {
        // server is assigned in the test body, so this relies on the test having started it.
        server.stop();
    }

    @Test
    public void loadsBothPositionsAdsAndShowsThemTenSecondsLater() throws Exception {
        server = AdTestServer.start(null);
        server.addSource("BaiduSource", "bd-feed", 4, false);
        DebugAdShowActivity activity = Robolectric.buildActivity(DebugAdShowActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.fl_ad_container);

        // each loaded ad is drawn into a banner in the ad layer, hidden until shown
        AdTestServer.waitFor(() -> container.getChildCount() == 2);
        // Only the second banner's child count is checked: it holds its one drawn ad.
        assertEquals(1, ((ViewGroup) container.getChildAt(1)).getChildCount());
        assertEquals(View.INVISIBLE, container.getChildAt(0).getVisibility());
        // Advances the paused looper clock by ten seconds, running every delayed post due by then.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
    }
}
