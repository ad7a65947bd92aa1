// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: a (full-screen) interstitial.
// A load fills at once with one ad built from the request; a show runs exposure, the video to its end
// when a media listener is set, and the close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final String token;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private AdData ad;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extras, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    // the stand-in plays no sound, muted or not
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        ad = new AdData(posId, token);
        dispatch(() -> listener.onADReceive());
    }

    public void loadFullScreenAD() {
        loadAD();
        dispatch(() -> listener.onVideoCached());
    }

    public void show(Activity activity) {
        if (ad == null) {
            return;
        }
        dispatch(() -> listener.onRenderSuccess());
        dispatch(() -> listener.onADOpened());
        dispatch(() -> listener.onADExposure());
        dispatch(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
        });
        dispatch(() -> listener.onADClosed());
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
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
        mediaListener = null;
    }

    private void dispatch(Runnable callback) {
        handler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }
}
