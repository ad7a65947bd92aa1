// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: a banner view. A load fills
// at once with one ad built from the request; it is exposed once shown in a window, clicked when tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final String token;
    private UnifiedBannerADListener listener;
    private AdData ad;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> extras, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        this.token = token;
        setOnClickListener(v -> dispatch(() -> this.listener.onADClicked()));
    }

    // the stand-in serves one ad and never rotates it
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        ad = new AdData(posId, token);
        dispatch(() -> listener.onADReceive());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null && !exposed) {
            exposed = true;
            dispatch(() -> listener.onADExposure());
        }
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
