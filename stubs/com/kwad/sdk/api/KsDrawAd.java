// Stand-in for the Kuaishou ad SDK's KsDrawAd: a full-screen video feed ad whose view runs shown,
// video start and video end once it is attached to a window; a click on it reports the click.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Unlike the SDK's draw ad, whose view plays a real video, the view here plays nothing: once
 * attached it reports shown, play start and play end in one go, and it never calls the pause,
 * resume or error callbacks.
 */
public class KsDrawAd {
    private final Map<String, Object> mediaExtraInfo;
    private AdInteractionListener interactionListener;
    private View drawView;

    KsDrawAd(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
            drawView.setOnClickListener(view -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        AdInteractionListener listener = interactionListener;
                        if (listener != null) {
                            listener.onAdShow();
                            listener.onVideoPlayStart();
                            listener.onVideoPlayEnd();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
        return drawView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
