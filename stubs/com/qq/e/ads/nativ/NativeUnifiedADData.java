// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: one self-render native ad, an
// image-and-text ad titled by its placement. Binding it to a view exposes it; its click views click it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    // image and text; the stand-in's ads carry no video
    private static final int PATTERN_IMAGE_TEXT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String title;
    private final AdData ad;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String title, AdData ad) {
        this.title = title;
        this.ad = ad;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    // only app ads carry registration details
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE_TEXT;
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

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> dispatch(() -> eventListener.onADClicked()));
        }
        dispatch(() -> eventListener.onADExposed());
    }

    public void setNativeAdEventListener(NativeADEventListener eventListener) {
        this.eventListener = eventListener;
    }

    // the ad has no video, so nothing plays in the media view
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener mediaListener) {
    }

    // no video to resume
    public void resume() {
    }

    // bid notices go to the network's server, which the stand-in has not
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        eventListener = null;
    }

    private void dispatch(Runnable callback) {
        handler.post(() -> {
            if (eventListener != null) {
                callback.run();
            }
        });
    }
}
