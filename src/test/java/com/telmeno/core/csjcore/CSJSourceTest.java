/*
 * Tests ad loading and showing for the CSJSource type against a local AdTestServer whose handler
 * also answers bid requests and records win notices. Each test registers a source, loads a
 * position through load, and may show it through show, which waits for an event count. The native
 * tests instead idle the main looper themselves. Besides event order, the tests check the
 * container's children, the statistics cache and the recorded win notices.
 */
package com.telmeno.core.csjcore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.time.Duration;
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
public class CSJSourceTest {
    private AdTestServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the paths of the win notices the handler received, in arrival order.
     */
    private final List<String> winNotices = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // A POST gets a protobuf bid priced 25, with a win notice URL pointing back at this
        // server's /win path. A request to /win is recorded, and anything else gets null. The
        // lambda reads the server field only when a request arrives, by which time start has
        // returned and the field is set.
        server = AdTestServer.start(exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                CSJS2SBiddingBean.Resp bid = CSJS2SBiddingBean.Resp.newBuilder()
                        .setAdm("adm").setPrice(25).addWinNoticeUrl(server.baseUrl() + "/win").build();
                return NetProtobuf.Response.newBuilder().setData(bid.toByteString()).build().toByteArray();
            } else if (exchange.getRequestURI().getPath().equals("/win")) {
                winNotices.add(exchange.getRequestURI().getPath());
                return new byte[0];
            }
            return null;
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AdWorker load(String position) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        return AdTestServer.load(activity, position, params, events);
    }

    /**
     * With an eventCount of 0 the wait returns at once, because size() >= 0 always holds. The
     * native tests rely on that.
     */
    private void show(AdWorker worker, int eventCount) {
        worker.show(activity);
        AdTestServer.waitFor(() -> events.size() >= eventCount);
    }

    @Test
    public void splashShowsInTheContainerAndEndsWithItsCountdown() {
        server.addSource("CSJSource", "splash-1", 7, false);
        show(load("csj-splash"), 3);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish"), events);
        // The splash must be the only child added to the container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theLoadedAdsAdvertiserInformationReachesItsStatistics() {
        server.addSource("CSJSource", "splash-2", 7, false);
        show(load("csj-splash-info"), 2);

        // the ad's information is read by reflection under hidden names the SDK's classes don't have: the bean keeps the ad's class
        assertEquals(CSJSplashAd.class.getName(),
                StatisticsAdCache.getInstance().getAdBean("csj-splash-info").getAdReflectionAbnormalClassName());
    }

    @Test
    public void nativeInteractionAdIsShownOverThePage() {
        server.addSource("CSJSource", "interaction-1", 11, false);
        show(load("csj-interaction"), 0);
        // the ad's views are handed to the SDK 200 ms after the show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void nativeAdIsShownOverThePage() {
        server.addSource("CSJSource", "native-1", 14, false);
        show(load("csj-native"), 0);
        // the ad's views are handed to the SDK 200 ms after the show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    @Test
    public void rewardVideoRunsThroughToTheReward() {
        server.addSource("CSJSource", "reward-1", 1, false);
        show(load("csj-reward"), 6);

        // The order of reward and rewardFinish is asserted exactly. The BaiduSource test in this
        // document expects the two the other way round.
        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void expressFeedIsShownOnceItsViewIsInTheWindow() {
        server.addSource("CSJSource", "draw-1", 5, false);
        show(load("csj-feed"), 2);

        assertEquals(Arrays.asList("loaded", "shown"), events);
        // No wait follows the click, so the click must be recorded synchronously as the third
        // event.
        container.getChildAt(0).performClick();
        assertEquals("clicked", events.get(2));
    }

    @Test
    public void aServerBidSetsThePriceAndTheWinnerSendsItsNotice() {
        // The bid ad is only loaded, never shown. The test waits for the win notice to reach the
        // handler rather than for an event count.
        server.addSource("CSJSource", "bid-1", 1, true);
        AdWorker worker = load("csj-bid");
        AdTestServer.waitFor(() -> !winNotices.isEmpty());

        assertEquals(Arrays.asList("loaded"), events);
        // With a delta of 0, the ecpm must equal the bid price of 25 exactly, unscaled.
        assertEquals(25, worker.getLoadedAdLoader().getEcpm(), 0);
        assertEquals(Arrays.asList("/win"), winNotices);
    }
}
