// Stand-in for the Kuaishou ad SDK's KsNativeAd: a self-rendered ad without creative (no texts
// or images come from a server); it reports its showing once the registered container is attached
// to a window and a click on any registered view.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    /** A click opens the ad's landing page. */
    private static final int INTERACTION_TYPE_H5 = 2;

    private final Map<String, Object> mediaExtraInfo;
    private boolean shown;

    KsNativeAd(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(view -> listener.onAdClicked(view, this));
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            notifyShow(listener);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    notifyShow(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    private void notifyShow(AdInteractionListener listener) {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public String getAppName() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public String getActionDescription() {
        return null;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_H5;
    }

    public String getAdSource() {
        return null;
    }

    /** The stand-in plays no video: a blank view stands in its place. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new FrameLayout(context);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
