package com.telmeno.core.baiducore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RewardVideoAdLoader;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdTest {
    private HttpServer server;
    private final List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /** losing position -> the stat map of the loss it reports */
    private final HashMap<String, HashMap<String, Object>> lossReports = new HashMap<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            PositionConfigBean config = new PositionConfigBean();
            config.setAdConfig(items);
            JSONObject response = new JSONObject();
            response.put("", JSON.toJSON(config));
            byte[] bytes = response.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        NetConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        j.a(RuntimeEnvironment.getApplication(), false);
        j.a(RuntimeEnvironment.getApplication(), i.N().a("product").a());
        AdSourceManager.getInstance().register(new BaiduSource());
        AdSourceManager.getInstance().register(new ReportingBaiduSource());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** a Baidu source whose reward videos note the stat map of the loss they report */
    private class ReportingBaiduSource extends BaiduSource {
        @Override
        public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
            return new RewardVideoAdLoader(context, this, item, listener, params, sceneAdId) {
                @Override
                protected HashMap<String, Object> buildStatMap(AdLoader winner) {
                    HashMap<String, Object> map = super.buildStatMap(winner);
                    lossReports.put(positionId, map);
                    return map;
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

    private AdWorker loadAndShow(String position, int eventCount) {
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
        if (eventCount > 1) {
            worker.a(activity);
            idleUntil(() -> events.size() >= eventCount);
        }
        return worker;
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
        addSource("BaiduSource", "bd-splash", 6, false);
        loadAndShow("bd-splash", 3);

        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
    }

    @Test
    public void rewardVideoRunsThroughToTheReward() {
        addSource("BaiduSource", "bd-reward", 12, false);
        loadAndShow("bd-reward", 6);

        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "rewardFinish", "reward", "closed"), events);
    }

    @Test
    public void nativeFeedIsShownAndClicked() {
        addSource("BaiduSource", "bd-feed", 4, false);
        loadAndShow("bd-feed", 2);

        assertEquals(Arrays.asList("loaded", "shown"), events);
        clickable(container).performClick();
        idleUntil(() -> events.size() >= 3);
        assertEquals("clicked", events.get(2));
    }

    @Test
    public void theLoserOfABidReportsItsLoss() {
        addSource("ReportingBaiduSource", "bd-bid-a", 12, true);
        addSource("ReportingBaiduSource", "bd-bid-b", 12, true);
        AdWorker worker = loadAndShow("bd-bid", 1);
        idleUntil(() -> !lossReports.isEmpty());

        String winner = worker.L().getPositionId();
        String loser = winner.equals("bd-bid-a") ? "bd-bid-b" : "bd-bid-a";
        assertEquals(Arrays.asList(loser), new ArrayList<>(lossReports.keySet()));
    }
}
