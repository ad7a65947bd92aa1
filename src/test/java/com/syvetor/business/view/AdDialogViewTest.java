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

    @Before
    public void setUp() throws Exception {
        server = AdTestServer.start(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePopUpsBannerLoadsIntoItsContainer() {
        server.addSource("SigmobSource", "banner-1", 4, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialogView dialog = new AdDialogView(activity);
        ViewGroup container = dialog.findViewById(R.id.fl_banner_container);
        dialog.loadBanner("dialog-banner");
        AdTestServer.waitFor(() -> container.getChildCount() > 0);

        assertTrue(container.getChildCount() > 0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, container.getLayoutParams().height);
    }

    @Test
    public void aBannerAfterAnEmptyPositionShows() {
        server.addSource("SigmobSource", "banner-1", 4, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialogView dialog = new AdDialogView(activity);
        ViewGroup container = dialog.findViewById(R.id.fl_banner_container);
        dialog.loadBanner("");
        dialog.loadBanner("dialog-banner");
        AdTestServer.waitFor(() -> container.getChildCount() > 0);

        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
