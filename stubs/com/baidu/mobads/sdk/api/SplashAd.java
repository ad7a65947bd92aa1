// Stand-in for the Baidu ad SDK, which no registry serves: a splash ad. A load fills at once with one ad
// priced from the request; a show puts its view in the container and runs it through: presented,
// dismissed. Tapping the view clicks it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adPlaceId;
    private final RequestParameters parameters;
    private SplashInteractionListener listener;
    private String appSid;
    private String ecpmLevel;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        ecpmLevel = RequestParameters.ecpmLevel(appSid, adPlaceId, parameters);
        dispatch(() -> listener.onADLoaded());
        dispatch(() -> listener.onAdCacheSuccess());
    }

    public void show(ViewGroup container) {
        if (ecpmLevel == null) {
            return;
        }
        View splashView = new View(context);
        splashView.setOnClickListener(v -> dispatch(() -> listener.onAdClick()));
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dispatch(() -> listener.onAdPresent());
        dispatch(() -> {
            container.removeView(splashView);
            listener.onAdDismissed();
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    // bid notices go to the network's server, which the stand-in has not
    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void destroy() {
        listener = null;
    }

    private void dispatch(Runnable callback) {
        handler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }
}
