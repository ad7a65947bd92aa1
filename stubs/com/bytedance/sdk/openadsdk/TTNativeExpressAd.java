// Stand-in for the CSJ (Pangle) ad SDK's TTNativeExpressAd: a template ad whose view reports its
// showing when it is attached to a window and its click when it is clicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class TTNativeExpressAd {
    /** A click opens the ad's landing page. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final AdSlot adSlot;
    private final Map<String, Object> mediaExtraInfo;
    private final FrameLayout expressAdView;
    private ExpressAdInteractionListener interactionListener;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot adSlot, Map<String, Object> mediaExtraInfo) {
        this.adSlot = adSlot;
        this.mediaExtraInfo = mediaExtraInfo;
        expressAdView = new FrameLayout(context);
        expressAdView.setOnClickListener(view -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(view, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
        expressAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (!shown) {
                    shown = true;
                    post(() -> {
                        if (interactionListener != null) {
                            interactionListener.onAdShow(view, INTERACTION_TYPE_LANDING_PAGE);
                        }
                    });
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** The stand-in's ad advertises no app, so nothing is ever downloaded. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Renders at the template size the slot asked for. */
    public void render() {
        post(() -> {
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(expressAdView, adSlot.expressViewAcceptedWidth, adSlot.expressViewAcceptedHeight);
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /** The stand-in's view has no "not interested" menu, so the callback is never asked. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** The stand-in's view plays no video. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** Shows the ad as an interstitial: it is shown, then dismissed. */
    public void showInteractionExpressAd(Activity activity) {
        ExpressAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        shown = true;
        post(() -> {
            listener.onAdShow(expressAdView, INTERACTION_TYPE_LANDING_PAGE);
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        interactionListener = null;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
