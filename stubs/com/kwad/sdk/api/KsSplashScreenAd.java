// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: its view runs show start, then show end
// at the end of the countdown, once it is attached to a window; a click on it reports the click.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class KsSplashScreenAd {
    private final Map<String, Object> mediaExtraInfo;

    KsSplashScreenAd(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout splashView = new FrameLayout(context);
        splashView.setOnClickListener(view -> listener.onAdClicked());
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                new Handler(Looper.getMainLooper()).post(() -> {
                    listener.onAdShowStart();
                    listener.onAdShowEnd();
                });
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        return splashView;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
