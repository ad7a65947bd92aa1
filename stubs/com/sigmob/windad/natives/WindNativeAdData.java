// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

/** One native ad whose texts are taken from its request; binding the views exposes it, a click on them is a click. */
public class WindNativeAdData {
    /** Image ad */
    private static final int PATTERN_IMAGE = 2;

    private final WindNativeAdRequest request;

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    WindNativeAdData(WindNativeAdRequest request) {
        this.request = request;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public String getTitle() {
        return request.getPlacementId();
    }

    public String getDesc() {
        return request.getPlacementId();
    }

    public String getIconUrl() {
        return null;
    }

    public String getCTAText() {
        return request.getPlacementId();
    }

    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked());
            }
        }
        listener.onAdExposed();
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        if (defaultImageRes != 0) {
            for (ImageView imageView : imageViews) {
                imageView.setImageResource(defaultImageRes);
            }
        }
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        listener.onVideoLoad();
        listener.onVideoStart();
        listener.onVideoCompleted();
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }
}
