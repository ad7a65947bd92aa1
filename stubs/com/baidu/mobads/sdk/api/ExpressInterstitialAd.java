// Stand-in for the Baidu ad SDK, which no registry serves: an express interstitial. A load fills at once
// with one ad priced from the request; a show runs it through: exposed, closed.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private String appSid;
    private RequestParameters parameters;
    private String ecpmLevel;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        ecpmLevel = RequestParameters.ecpmLevel(appSid, adPlaceId, parameters);
        shown = false;
        handler.post(listener::onADLoaded);
        handler.post(listener::onAdCacheSuccess);
        handler.post(listener::onVideoDownloadSuccess);
    }

    public boolean isReady() {
        return ecpmLevel != null && !shown;
    }

    public void show(Activity activity) {
        if (!isReady()) {
            return;
        }
        shown = true;
        handler.post(listener::onADExposed);
        handler.post(listener::onAdClose);
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    // the loss notice goes to the network's server, which the stand-in has not
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
