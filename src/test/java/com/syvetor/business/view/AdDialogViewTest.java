/*
 * Checks that AdDialogView loads a banner from ads served by AdTestServer into its banner
 * container. It also checks that an earlier call with an empty position does not keep the
 * container hidden for a later, valid one. setUp starts a new server with one source for each test
 * and tearDown stops it, so sources never carry over between tests. Loading finishes
 * asynchronously, so each test polls the container's child count with waitFor before asserting.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.R;
import com.telmeno.core.adcore.core.AdTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDialogViewTest {
    private AdTestServer server;
    private AdDialogView dialog;
    private ViewGroup container;

    // a pop-up on a plain activity, its banner position served by one Sigmob banner
    @Before
    public void setUp() throws Exception {
        server = AdTestServer.start(null);
        server.addSource("SigmobSource", "banner-1", 4, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new AdDialogView(activity);
        container = dialog.findViewById(R.id.fl_banner_container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePopUpsBannerLoadsIntoItsContainer() {
        dialog.loadBanner("dialog-banner");
        AdTestServer.waitFor(() -> container.getChildCount() > 0);

        assertTrue(container.getChildCount() > 0);
        // Once a banner is added, the container wraps its content height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, container.getLayoutParams().height);
    }

    @Test
    public void aBannerAfterAnEmptyPositionShows() {
        // The empty position comes first; the following valid call must still leave the container
        // visible.
        dialog.loadBanner("");
        dialog.loadBanner("dialog-banner");
        AdTestServer.waitFor(() -> container.getChildCount() > 0);

        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
