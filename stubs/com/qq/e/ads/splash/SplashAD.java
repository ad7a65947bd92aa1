// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: a splash ad. A fetch fills at
// once with one ad built from the request; a show puts its view in the container and runs it through:
// presented, exposed, countdown done, dismissed. Tapping the view clicks it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class SplashAD {
    // how long a fetched splash ad may wait for its show
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final String token;
    private AdData ad;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    // fetchDelay: the stand-in fills at once, well within it
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void fetchAdOnly() {
        ad = new AdData(posId, token);
        long expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
        handler.post(() -> listener.onADLoaded(expireTimestamp));
    }

    public void showAd(ViewGroup container) {
        if (ad == null) {
            return;
        }
        View splashView = new View(context);
        splashView.setOnClickListener(v -> handler.post(listener::onADClicked));
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(listener::onADPresent);
        handler.post(listener::onADExposure);
        handler.post(() -> listener.onADTick(0));
        handler.post(() -> {
            container.removeView(splashView);
            listener.onADDismissed();
        });
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    // bid notices go to the network's server, which the stand-in has not
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
