// Stand-in for the CSJ (Pangle) ad SDK's TTAdNative: every load fills at once with one ad built
// from the slot, delivered on the main looper as the SDK does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each load here hands back one ad built locally from the slot and posted to the main looper,
 * unlike the SDK, which requests ads over the network and can fail. No load here ever calls
 * onError or onSplashLoadFail, and the splash timeout argument is ignored.
 */
public class TTAdNative {
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot, mediaExtraInfo(adSlot)))));
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot, mediaExtraInfo(adSlot)))));
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot, mediaExtraInfo(adSlot)))));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot, mediaExtraInfo(adSlot)))));
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        post(() -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(adSlot.codeId, mediaExtraInfo(adSlot)))));
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        post(() -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(adSlot.codeId, mediaExtraInfo(adSlot)))));
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        post(() -> listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(adSlot.codeId, mediaExtraInfo(adSlot)))));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        post(() -> {
            // The cached callbacks follow the load at once in this stub, while the SDK calls them
            // only after the video has been downloaded.
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(mediaExtraInfo(adSlot));
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(mediaExtraInfo(adSlot));
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** The stand-in fills at once, well inside any timeout. */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        post(() -> {
            CSJSplashAd ad = new CSJSplashAd(context, mediaExtraInfo(adSlot));
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }

    private static Map<String, Object> mediaExtraInfo(AdSlot adSlot) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", adSlot.codeId + "-" + REQUEST_SEQ.incrementAndGet());
        return info;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
