// Stand-in for the Baidu ad SDK, which no registry serves: the feed and express ad loader. A load fills at
// once with one ad built from the request.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adPlaceId;
    private String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    // cacheVideo: the stand-in's ads carry no video to cache
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * Every load here fills with one ad through onNativeLoad, and loadExpressAd does the same with
     * its listener, so the failure, no-fill and video-download callbacks of either listener are
     * never called; the real SDK fetches ads over the network and can end a load through those
     * callbacks.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        NativeResponse ad = new XAdNativeResponse(adPlaceId,
                RequestParameters.ecpmLevel(appSid, adPlaceId, parameters));
        handler.post(() -> listener.onNativeLoad(Collections.singletonList(ad)));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        ExpressResponse ad = new ExpressResponse(context, parameters,
                RequestParameters.ecpmLevel(appSid, adPlaceId, parameters));
        handler.post(() -> listener.onNativeLoad(Collections.singletonList(ad)));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
