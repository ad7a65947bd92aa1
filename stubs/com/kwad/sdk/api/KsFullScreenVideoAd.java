// Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd: showing runs the ad through video start
// (shown), video end and page dismissed on the main looper; its price is the one the bid response
// carried.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KsFullScreenVideoAd {
    private static final Pattern BID_ECPM = Pattern.compile("\"bid_?ecpm\"\\s*:\\s*\"?(\\d+)", Pattern.CASE_INSENSITIVE);

    private final int ecpm;
    private final Map<String, Object> mediaExtraInfo;
    private FullScreenVideoAdInteractionListener interactionListener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene, Map<String, Object> mediaExtraInfo) {
        Matcher matcher = BID_ECPM.matcher(scene.bidResponse == null ? "" : scene.bidResponse);
        ecpm = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** The price in fen of a bid-for ad; 0 when the ad was loaded without a bid. */
    public int getECPM() {
        return ecpm;
    }

    /** An ad plays once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener listener = interactionListener;
        shown = true;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
