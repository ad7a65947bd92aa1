/*
 * Runs ad scenarios end to end against a local AdTestServer: a splash, a reward video, a native
 * feed, an interaction ad and a two-way bid. Each test registers a source with the server. It then
 * calls loadAndShow, which builds an AdWorker bound to the activity's FrameLayout and waits until
 * the shared events list holds the expected number of callbacks. The assertions compare the exact
 * event order. A fresh server is started before each test and stopped after it.
 */
package com.telmeno.core.baiducore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdTest {
    private AdTestServer server;
    /**
     * Holds the names of the worker's callbacks in arrival order. JUnit builds a new test instance
     * per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = AdTestServer.start(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * With an eventCount above 1, the ad is shown and the call blocks until that many events are
     * in the list. With eventCount 1 the ad is only loaded, and the caller expects the loaded
     * event to be present once load returns.
     */
    private AdWorker loadAndShow(String position, int eventCount) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = AdTestServer.load(activity, position, params, events);
        if (eventCount > 1) {
            worker.show(activity);
            AdTestServer.waitFor(() -> events.size() >= eventCount);
        }
        return worker;
    }

    /**
     * Searches depth-first for the first view with a click listener, checking the root first. For
     * a view that is not a ViewGroup the loop runs zero times, and null comes back when nothing in
     * the tree is clickable.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            View found = clickable(((ViewGroup) view).getChildAt(n));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void splashShowsInTheContainerUntilDismissed() {
        server.addSource("BaiduSource", "bd-splash", 6, false);
        loadAndShow("bd-splash", 3);

        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
    }

    @Test
    public void rewardVideoRunsThroughToTheReward() {
        server.addSource("BaiduSource", "bd-reward", 12, false);
        loadAndShow("bd-reward", 6);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "rewardFinish", "reward", "closed"), events);
    }

    @Test
    public void nativeFeedIsShownAndClicked() {
        server.addSource("BaiduSource", "bd-feed", 4, false);
        loadAndShow("bd-feed", 2);

        assertEquals(Arrays.asList("loaded", "shown"), events);
        // The click goes to the first clickable descendant rather than the container itself.
        clickable(container).performClick();
        // Waits for a third event and checks that it is the click, coming after loaded and shown.
        AdTestServer.waitFor(() -> events.size() >= 3);
        assertEquals("clicked", events.get(2));
    }

    @Test
    public void nativeInteractionAdIsShownOverThePage() {
        server.addSource("BaiduSource", "bd-interaction", 11, false);
        loadAndShow("bd-interaction", 2);

        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void aBidBetweenTwoAdsLoadsOne() {
        // Both sources are added with the last flag set to true, as in every bid test here. The
        // worker asks for bd-bid, which differs from both ids, and the winner must be one of the
        // two with a positive ecpm.
        server.addSource("BaiduSource", "bd-bid-a", 12, true);
        server.addSource("BaiduSource", "bd-bid-b", 12, true);
        AdWorker worker = loadAndShow("bd-bid", 1);

        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(Arrays.asList("bd-bid-a", "bd-bid-b").contains(worker.getLoadedAdLoader().getPositionId()));
        assertTrue(worker.getLoadedAdLoader().getEcpm() > 0);
    }
}
