// Stand-in for the Baidu ad SDK, which no registry serves: a full-screen video. A load fills at once with
// one ad priced from the request; a show runs it through: shown, video complete, closed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters parameters;
    private String ecpmLevel;

    // useSurfaceView: the stand-in draws no video
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        ecpmLevel = RequestParameters.ecpmLevel(appSid, adPlaceId, parameters);
        handler.post(listener::onAdLoaded);
        handler.post(listener::onVideoDownloadSuccess);
    }

    public void show() {
        if (ecpmLevel == null) {
            return;
        }
        handler.post(listener::onAdShow);
        handler.post(listener::playCompletion);
        handler.post(() -> listener.onAdClose(1f));
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    // bid notices go to the network's server, which the stand-in has not
    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
