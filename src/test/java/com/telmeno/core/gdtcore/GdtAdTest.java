package com.telmeno.core.gdtcore;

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
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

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


@RunWith(RobolectricTestRunner.class)
public class GdtAdTest {
    private HttpServer server;
    private final List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
    /** the GDT price (fen) the bid server answers for each position id */
    private final Map<String, Double> bids = new HashMap<>();
    private final List<String> requestedTags = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final List<String> lossNotices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            if ("POST".equals(exchange.getRequestMethod())) {
                GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.parseFrom(exchange.getRequestBody());
                String tagId = req.getImp(0).getTagid();
                requestedTags.add(tagId);
                GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder().setPrice(bids.get(tagId))
                        .setNurl("http://127.0.0.1/win").setLurl("http://127.0.0.1/loss").build();
                body = NetProtobuf.Response.newBuilder().setData(GDTS2SBiddingBean.Resp.newBuilder().setToken("token-" + tagId)
                        .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(bid)).build().toByteString()).build().toByteArray();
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
        AdSourceManager.getInstance().register(new GDTSource("gdt-app"));
        AdSourceManager.getInstance().register(new NoticingGDTSource());
    }

    /** a GDT source whose loaders note the loss notices they send */
    private class NoticingGDTSource extends GDTSource {
        NoticingGDTSource() {
            super("gdt-app");
        }

        @Override
        public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
            return new unnamed.RewardVideoAdWorker2(context, this, item, listener, params, sceneAdId) {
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
    public void rewardVideoShowsThroughToTheReward() {
        addSource("GDTSource", "gdt-reward", 22, false);
        loadAndShow("gdt-reward", null);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void nativeExpressAdIsShownInTheContainer() {
        addSource("GDTSource", "gdt-express", 3, false);
        FrameLayout container = attachedContainer();
        loadAndShow("gdt-express", container);

        assertEquals(1, container.getChildCount());
        assertTrue(events.contains("shown"));
    }

    @Test
    public void theBidServersPriceDecidesTheWinner() {
        bids.put("gdt-low", 1200.0);
        bids.put("gdt-high", 3000.0);
        addSource("NoticingGDTSource", "gdt-low", 22, true);
        addSource("NoticingGDTSource", "gdt-high", 22, true);
        AdWorker worker = loadAndShow("gdt-bid", null);

        requestedTags.sort(null);
        assertEquals(Arrays.asList("gdt-high", "gdt-low"), requestedTags);
        assertEquals("gdt-high", worker.L().getPositionId());
        assertEquals(30.0, worker.L().getEcpm(), 0.001);
        assertEquals(Arrays.asList("gdt-low"), lossNotices);
    }
}
