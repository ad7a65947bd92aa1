// Stand-in for the CSJ (Pangle) ad SDK's TTRewardVideoAd: showing runs the ad through shown,
// video complete, reward and closed on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class TTRewardVideoAd {
    /** The reward for watching the video through, as opposed to a step reward. */
    private static final int REWARD_TYPE_DEFAULT = 0;

    private final Map<String, Object> mediaExtraInfo;
    private RewardAdInteractionListener interactionListener;

    TTRewardVideoAd(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** The stand-in's ad advertises no app, so nothing is ever downloaded. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** The stand-in's ad is held locally and does not expire. */
    public long getExpirationTimestamp() {
        return Long.MAX_VALUE;
    }

    /** The reward amount and name are set per slot on the ad platform; the stand-in has none. */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, null, 0, null);
            listener.onRewardArrived(true, REWARD_TYPE_DEFAULT, new Bundle());
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
