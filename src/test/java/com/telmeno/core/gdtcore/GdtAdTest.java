/*
 * Tests ad loading and showing for the GDTSource type against a local AdTestServer whose handler
 * answers bid requests. Each test registers sources and calls AdTestServer.loadAndShow, which
 * takes a container (or null for the reward and interaction ads) and returns the worker. The
 * assertions cover event order, container children, and that a banner stops reporting clicks after
 * it is removed or reloaded. A two-source bid is settled by the prices in the bids map.
 */
package com.telmeno.core.gdtcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtAdTest {
    private AdTestServer server;
    /** the GDT price (fen) the bid server answers for each position id */
    private final Map<String, Double> bids = new HashMap<>();
    /**
     * Holds the tag ids of the bid requests in arrival order, one per POST.
     */
    private final List<String> requestedTags = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Any request other than a POST gets null. A POST is parsed as a bid request, and its
        // first impression's tag id is recorded. The reply wraps one bid priced from the bids map,
        // with win and loss URLs and the token "token-" plus the tag id.
        server = AdTestServer.start(exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                return null;
            }
            GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.parseFrom(exchange.getRequestBody());
            String tagId = req.getImp(0).getTagid();
            requestedTags.add(tagId);
            GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder().setPrice(bids.get(tagId))
                    .setNurl("http://127.0.0.1/win").setLurl("http://127.0.0.1/loss").build();
            return NetProtobuf.Response.newBuilder().setData(GDTS2SBiddingBean.Resp.newBuilder().setToken("token-" + tagId)
                    .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(bid)).build().toByteString()).build().toByteArray();
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Built anew with each test instance, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private FrameLayout attachedContainer() {
        // Each call makes a new container and replaces the activity's content with it.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    @Test
    public void rewardVideoShowsThroughToTheReward() {
        server.addSource("GDTSource", "gdt-reward", 22, false);
        AdTestServer.loadAndShow(activity, "gdt-reward", null, events);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void nativeExpressAdIsShownInTheContainer() {
        server.addSource("GDTSource", "gdt-express", 3, false);
        FrameLayout container = attachedContainer();
        AdTestServer.loadAndShow(activity, "gdt-express", container, events);

        assertEquals(1, container.getChildCount());
        assertTrue(events.contains("shown"));
    }

    // a destroyed banner reports no clicks
    @Test
    public void aBannerRemovedFromItsContainerIsDestroyed() {
        server.addSource("GDTSource", "gdt-banner", 8, false);
        FrameLayout container = attachedContainer();
        AdTestServer.loadAndShow(activity, "gdt-banner", container, events);
        // The shown banner is the container's first child. Idling the looper after removing it
        // lets the removal take effect before the click.
        View banner = container.getChildAt(0);
        container.removeView(banner);
        shadowOf(Looper.getMainLooper()).idle();
        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void reloadingDestroysTheBannerTheWorkerHeld() {
        server.addSource("GDTSource", "gdt-banner", 8, false);
        FrameLayout container = attachedContainer();
        AdWorker worker = AdTestServer.loadAndShow(activity, "gdt-banner", container, events);
        worker.load();
        // After loaded and shown, the reload appends a second loaded at index 2, so a lastIndexOf
        // above 0 means the reload finished.
        AdTestServer.waitFor(() -> events.lastIndexOf("loaded") > 0);
        // The click goes to the container's first child after the reload, and the expected list
        // has no clicked entry.
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded", "shown", "loaded"), events);
    }

    @Test
    public void nativeAdIsShownInTheContainer() {
        server.addSource("GDTSource", "gdt-native", 12, false);
        FrameLayout container = attachedContainer();
        AdTestServer.loadAndShow(activity, "gdt-native", container, events);

        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void nativeInteractionAdIsShownOverThePage() {
        server.addSource("GDTSource", "gdt-interaction", 11, false);
        AdTestServer.loadAndShow(activity, "gdt-interaction", null, events);

        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void theBidServersPriceDecidesTheWinner() {
        // Prices are in fen: 3000 becomes the ecpm of 30.0 asserted below and beats 1200, so
        // gdt-high wins.
        bids.put("gdt-low", 1200.0);
        bids.put("gdt-high", 3000.0);
        server.addSource("GDTSource", "gdt-low", 22, true);
        server.addSource("GDTSource", "gdt-high", 22, true);
        AdWorker worker = AdTestServer.loadAndShow(activity, "gdt-bid", null, events);

        // The two bid requests can arrive in either order, so the tags are sorted before
        // comparing. Both sources must have asked for a bid.
        requestedTags.sort(null);
        assertEquals(Arrays.asList("gdt-high", "gdt-low"), requestedTags);
        assertEquals("gdt-high", worker.getLoadedAdLoader().getPositionId());
        assertEquals(30.0, worker.getLoadedAdLoader().getEcpm(), 0.001);
    }
}
