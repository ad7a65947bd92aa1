// Stand-in for the Kuaishou ad SDK's KsLoadManager: every load fills at once with one ad built
// from the scene, delivered on the main looper as the SDK does.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class KsLoadManager {
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    KsLoadManager() {
    }

    /** The token the bidding server reads the request from: the scene's position id. */
    public String getBidRequestToken(KsScene scene) {
        return Base64.encodeToString(String.valueOf(scene.posId).getBytes(), Base64.NO_WRAP);
    }

    /**
     * No request goes out and onError is never called: every load fills, where the real SDK can
     * fail or return no ad.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(mediaExtraInfo(scene)));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        // The list always holds one ad, whatever ad number the scene asked for.
        post(() -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(mediaExtraInfo(scene)))));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        post(() -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene, mediaExtraInfo(scene)));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(mediaExtraInfo(scene))));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        post(() -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(mediaExtraInfo(scene)))));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        post(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(mediaExtraInfo(scene)))));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(mediaExtraInfo(scene)));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    /**
     * Stands in for the server's request id: the position id plus a process-wide counter, so
     * position 42 on the third load of any kind gives "42-3".
     */
    private static Map<String, Object> mediaExtraInfo(KsScene scene) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", scene.posId + "-" + REQUEST_SEQ.incrementAndGet());
        return info;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
