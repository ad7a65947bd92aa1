// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
package com.sigmob.windad.interstitial;

import java.util.HashMap;

/** Loads at once with one ad for the request's placement; show plays it and closes. */
public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onInterstitialAdLoadSuccess(request.getPlacementId());
        }
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        String id = request.getPlacementId();
        if (listener != null) {
            listener.onInterstitialAdPlayStart(id);
            listener.onInterstitialAdPlayEnd(id);
            listener.onInterstitialAdClosed(id);
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
