package com.telmeno.core.csjcore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RewardVideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class CSJSourceTest {
    private HttpServer server;
    private final List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private int bidRequests;
    private final List<String> winNotices = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes;
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            if ("POST".equals(exchange.getRequestMethod())) {
                if (isBidRequest(exchange.getRequestBody().readAllBytes())) {
                    bidRequests++; // other uploads of the app reach this server too
                }
                CSJS2SBiddingBean.Resp bid = CSJS2SBiddingBean.Resp.newBuilder()
                        .setAdm("adm").setPrice(25).addWinNoticeUrl(base + "/win").build();
                bytes = NetProtobuf.Response.newBuilder().setData(bid.toByteString()).build().toByteArray();
            } else if (exchange.getRequestURI().getPath().equals("/win")) {
                winNotices.add(exchange.getRequestURI().getPath());
                bytes = new byte[0];
            } else {
                PositionConfigBean config = new PositionConfigBean();
                config.setAdConfig(items);
                // the config sits under the response's (hidden) data key
                JSONObject response = new JSONObject();
                response.put("", JSON.toJSON(config));
                bytes = response.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        NetConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        j.a(RuntimeEnvironment.getApplication(), false);
        j.a(RuntimeEnvironment.getApplication(), i.N().a("product").a());
        AdSourceManager.getInstance().register(new CSJSource());
        AdSourceManager.getInstance().register(new TokenlessCSJSource());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** a CSJ source whose reward videos get no bid token from the SDK */
    private static class TokenlessCSJSource extends CSJSource {
        @Override
        public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
            return new RewardVideoAdapter(context, this, item, listener, params, sceneAdId) {
                @Override
                protected String getBidToken() {
                    return "";
                }
            };
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
        NetConfig.setBaseUrl(null);
    }

    private void addSource(String source, String placement, int adType, boolean bidding) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(source);
        item.setAdId(placement);
        item.setAdType(adType);
        item.setProperty(bidding ? 5 : 0);
        items.add(item);
    }

    private AdWorker load(String position) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdShowed() { events.add("shown"); }
            public void onAdShowFailed() { events.add("showFailed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onSkippedVideo() { events.add("skipped"); }
            public void onVideoFinish() { events.add("videoFinish"); }
            public void onStimulateSuccess() { events.add("reward"); }
            public void onRewardFinish() { events.add("rewardFinish"); }
        });
        worker.z();
        idleUntil(() -> events.contains("loaded") || events.contains("failed"));
        return worker;
    }

    private void show(AdWorker worker, int eventCount) {
        worker.a(activity);
        idleUntil(() -> events.size() >= eventCount);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void splashShowsInTheContainerAndEndsWithItsCountdown() {
        addSource("CSJSource", "splash-1", 7, false);
        show(load("csj-splash"), 3);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardVideoRunsThroughToTheReward() {
        addSource("CSJSource", "reward-1", 1, false);
        show(load("csj-reward"), 6);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void expressFeedIsShownOnceItsViewIsInTheWindow() {
        addSource("CSJSource", "draw-1", 5, false);
        show(load("csj-feed"), 2);

        assertEquals(Arrays.asList("loaded", "shown"), events);
        container.getChildAt(0).performClick();
        assertEquals("clicked", events.get(2));
    }

    @Test
    public void anEmptyBidTokenSkipsBiddingForTheNextSource() {
        addSource("TokenlessCSJSource", "no-token", 1, true);
        addSource("CSJSource", "reward-2", 1, false);
        AdWorker worker = load("csj-no-token");

        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("reward-2", worker.L().getPositionId());
        assertEquals(0, bidRequests);
    }

    @Test
    public void aServerBidSetsThePriceAndTheWinnerSendsItsNotice() {
        addSource("CSJSource", "bid-1", 1, true);
        AdWorker worker = load("csj-bid");
        idleUntil(() -> !winNotices.isEmpty());

        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(25, worker.L().getEcpm(), 0);
        assertEquals(Arrays.asList("/win"), winNotices);
    }

    private static boolean isBidRequest(byte[] body) {
        try {
            return !CSJS2SBiddingBean.Req.parseFrom(body).getToken().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
