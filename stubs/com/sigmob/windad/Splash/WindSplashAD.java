// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

/** Loads at once; show puts the splash view in the container, then it closes (and hides unless told not to). */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        listener.onSplashAdLoadSuccess(request.getPlacementId());
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        String id = request.getPlacementId();
        if (!ready || container == null) {
            listener.onSplashAdShowError(new WindAdError(600, id), id);
            return;
        }
        ready = false;
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onSplashAdClick(id));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashAdShow(id);
        if (!request.isDisableAutoHideAd()) {
            container.removeView(view);
        }
        listener.onSplashAdClose(id);
    }

    public void destroy() {
        ready = false;
    }
}
