// Stand-in for the Kuaishou ad SDK's KsFeedAd: a template feed ad whose view reports its showing
// once it is attached to a window and its click when it is clicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class KsFeedAd {
    private final Map<String, Object> mediaExtraInfo;
    private AdInteractionListener interactionListener;
    private View feedView;

    KsFeedAd(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** The stand-in's view plays no video. */
    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The view is an empty FrameLayout kept for the ad's lifetime, where the real SDK renders the
     * ad's template. Dislike and download-dialog callbacks are never fired.
     */
    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new FrameLayout(context);
            feedView.setOnClickListener(view -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
