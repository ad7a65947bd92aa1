package com.telmeno.core.adcore.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.NetConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The ad tests' server on 127.0.0.1: it hands out the position config of the sources added to it,
 * and answers the other requests (bids, notices) through the test's handler.
 */
public final class AdTestServer {
    /** answers a request; null: the request gets the position config */
    public interface Handler {
        byte[] answer(HttpExchange exchange) throws IOException;
    }

    private final HttpServer server;
    private final List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();

    private AdTestServer(Handler handler) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = handler == null ? null : handler.answer(exchange);
            if (body == null) {
                PositionConfigBean config = new PositionConfigBean();
                config.setAdConfig(items);
                // the config sits under the response's (hidden) data key
                JSONObject response = new JSONObject();
                response.put("", JSON.toJSON(config));
                body = response.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Starts the server and points the ad core at it. The app's start holds the ad SDK's full start
     * (its sources among it) until the user agrees to the consent; agree as the launcher does.
     */
    public static AdTestServer start(Handler handler) throws IOException {
        AdTestServer s = new AdTestServer(handler);
        s.server.start();
        NetConfig.setBaseUrl("http://127.0.0.1:" + s.server.getAddress().getPort());
        VipgiftApplication.vipgiftApplication.getApplicationProxy().onPrivacyAgreed();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public PositionConfigBean.PositionConfigItem addSource(String source, String placement, int adType, boolean bidding) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(source);
        item.setAdId(placement);
        item.setAdType(adType);
        item.setProperty(bidding ? 5 : 0);
        items.add(item);
        return item;
    }

    public void stop() {
        server.stop(0);
        NetConfig.setBaseUrl(null);
    }

    /** a listener that notes each callback's name */
    public static IAdListener recorder(List<String> events) {
        return new IAdListener() {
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
        };
    }

    /** Loads the position's ad and waits for it to load or fail. */
    public static AdWorker load(Context context, String position, AdWorkerParams params, List<String> events) {
        AdWorker worker = new AdWorker(context, new SceneAdRequest(position), params, recorder(events));
        worker.load();
        waitFor(() -> events.contains("loaded") || events.contains("failed"));
        return worker;
    }

    /** Loads the position's ad with its banner container (may be null) and shows it once loaded. */
    public static AdWorker loadAndShow(Activity activity, String position, FrameLayout container, List<String> events) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = load(RuntimeEnvironment.getApplication(), position, params, events);
        if (events.contains("loaded")) {
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return worker;
    }

    /** Runs the main looper until done, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) {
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
}
