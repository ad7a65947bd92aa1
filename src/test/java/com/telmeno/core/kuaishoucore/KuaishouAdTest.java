/*
 * Tests ad loading and showing for the KuaishouSource type against a local AdTestServer whose
 * handler answers bid requests. Sources are registered under numeric position ids, while each
 * worker loads a position name of its own through AdTestServer.loadAndShow. The tests check event
 * order and container children for a splash, a reward video and a draw ad. A two-source bid must
 * be won by the higher price in the bids map.
 */
package com.telmeno.core.kuaishoucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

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
public class KuaishouAdTest {
    private AdTestServer server;
    /** the Kuaishou price (fen) the bid server answers for each position id */
    private final Map<Long, Long> bids = new HashMap<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Any request other than a POST gets null. A POST is parsed, and the position id of its
        // first impression picks the price from bids. The reply carries a result of 1 and one bid
        // with win and loss notice URLs, wrapped in a NetProtobuf response.
        server = AdTestServer.start(exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                return null;
            }
            KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.parseFrom(exchange.getRequestBody());
            long posId = req.getAdImpInfo(0).getPosId();
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder origin = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1);
            origin.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(bids.get(posId))
                    .setWinNoticeUrl("http://127.0.0.1/win").setLossNoticeUrl("http://127.0.0.1/loss"));
            return NetProtobuf.Response.newBuilder().setData(KuaiShouS2SBiddingBean.Resp.newBuilder()
                    .setKsOriginResponse(origin).build().toByteString()).build().toByteArray();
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
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    @Test
    public void splashLoadsAndShowsInTheContainer() {
        server.addSource("KuaishouSource", "7001", 7, false);
        FrameLayout container = attachedContainer();
        AdTestServer.loadAndShow(activity, "ks-splash", container, events);

        assertEquals(1, container.getChildCount());
        // A splash must end with closed and leave exactly one view in the container.
        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
    }

    @Test
    public void rewardVideoShowsThroughToTheReward() {
        server.addSource("KuaishouSource", "1001", 1, false);
        AdTestServer.loadAndShow(activity, "ks-reward", null, events);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void drawAdIsAddedToTheContainer() {
        server.addSource("KuaishouSource", "5001", 5, false);
        FrameLayout container = attachedContainer();
        AdTestServer.loadAndShow(activity, "ks-draw", container, events);

        assertEquals(1, container.getChildCount());
        assertTrue(events.contains("shown"));
    }

    @Test
    public void theHigherBidWins() {
        // Keys are the long position ids the handler reads from each request, matching the ids
        // given to addSource.
        bids.put(1101L, 1200L);
        bids.put(1102L, 3000L);
        server.addSource("KuaishouSource", "1101", 1, true);
        server.addSource("KuaishouSource", "1102", 1, true);
        AdWorker worker = AdTestServer.loadAndShow(activity, "ks-bid", null, events);

        // Position 1102 bid 3000 fen, which gives the asserted ecpm of 30.0 and beats 1200.
        assertEquals("1102", worker.getLoadedAdLoader().getPositionId());
        assertEquals(30.0, worker.getLoadedAdLoader().getEcpm(), 0.001);
    }
}
