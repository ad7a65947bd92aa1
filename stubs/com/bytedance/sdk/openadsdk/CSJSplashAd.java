// Stand-in for the CSJ (Pangle) ad SDK's CSJSplashAd: showing puts the splash view into the
// container and runs shown, small window ready (when asked for), then closed at the end of the countdown, on the main looper; a click
// on the view reports the click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class CSJSplashAd {
    /** A click opens the ad's landing page. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    /** The splash closed because its countdown ran out. */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final Map<String, Object> mediaExtraInfo;
    private final FrameLayout splashView;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener splashClickEyeListener;

    CSJSplashAd(Context context, Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(view -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClick(this);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    /** The stand-in's ad advertises no app, so nothing is ever downloaded. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView);
        }
        SplashAdListener listener = splashAdListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSplashAdShow(this);
            if (splashClickEyeListener != null) {
                splashClickEyeListener.onSplashClickEyeReadyToShow(this);
            }
            listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
        });
    }

    public View getSplashView() {
        return splashView;
    }

    /** A listener set by the time the splash shows is told the small window is ready before the close. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        splashClickEyeListener = listener;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
