/*
 * Callbacks a host receives during an ad's load and show; AdWorker itself calls onAdLoaded,
 * onAdFailed and onAdShowFailed.
 */
package com.telmeno.core.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
