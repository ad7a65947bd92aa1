package com.telmeno.core.kuaishoucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.RuntimeEnvironment;

import unnamed.AdLoaderFactory2;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAdTest {
    private HttpServer server;
    private final List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
    /** the Kuaishou price (fen) the bid server answers for each position id */
    private final Map<Long, Long> bids = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private final List<String> lossNotices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            if ("POST".equals(exchange.getRequestMethod())) {
                KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.parseFrom(exchange.getRequestBody());
                long posId = req.getAdImpInfo(0).getPosId();
                KuaiShouS2SBiddingBean.KsOriginResponse.Builder origin = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1);
                origin.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(bids.get(posId))
                        .setWinNoticeUrl("http://127.0.0.1/win").setLossNoticeUrl("http://127.0.0.1/loss"));
                body = NetProtobuf.Response.newBuilder().setData(KuaiShouS2SBiddingBean.Resp.newBuilder()
                        .setKsOriginResponse(origin).build().toByteString()).build().toByteArray();
            } else {
                PositionConfigBean config = new PositionConfigBean();
                config.setAdConfig(items);
                JSONObject response = new JSONObject();
                response.put("", JSON.toJSON(config));
                body = response.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        NetConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        j.a(app, false);
        j.a(app, i.N().a("product").a());
        AdSourceManager.getInstance().register(new KuaishouSource());
        AdSourceManager.getInstance().register(new NoticingKuaishouSource());
    }

    /** a Kuaishou source whose loaders note the loss notices they send */
    private class NoticingKuaishouSource extends KuaishouSource {
        @Override
        public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
            return new unnamed.RewardVideoWorker(context, this, item, listener, params, sceneAdId) {
                @Override
                protected void sendLossNotice() {
                    lossNotices.add(positionId);
                    super.sendLossNotice();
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

    private AdWorker loadAndShow(String position, FrameLayout container) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), params, new IAdListener() {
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
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains("loaded") && !events.contains("failed") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (events.contains("loaded")) {
            worker.a(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return worker;
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private FrameLayout attachedContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    @Test
    public void splashLoadsAndShowsInTheContainer() {
        addSource("KuaishouSource", "7001", 7, false);
        FrameLayout container = attachedContainer();
        loadAndShow("ks-splash", container);

        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
    }

    @Test
    public void rewardVideoShowsThroughToTheReward() {
        addSource("KuaishouSource", "1001", 1, false);
        loadAndShow("ks-reward", null);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void drawAdIsAddedToTheContainer() {
        addSource("KuaishouSource", "5001", 5, false);
        FrameLayout container = attachedContainer();
        loadAndShow("ks-draw", container);

        assertEquals(1, container.getChildCount());
        assertTrue(events.contains("shown"));
    }

    @Test
    public void theBidBelowTheOtherLoses() {
        bids.put(1101L, 1200L);
        bids.put(1102L, 3000L);
        addSource("NoticingKuaishouSource", "1101", 1, true);
        addSource("NoticingKuaishouSource", "1102", 1, true);
        AdWorker worker = loadAndShow("ks-bid", null);

        assertEquals("1102", worker.L().getPositionId());
        assertEquals(30.0, worker.L().getEcpm(), 0.001);
        assertEquals(Arrays.asList("1101"), lossNotices);
    }
}
