package com.syvetor.business.utils;

/**
 * Told whether a Lottie animation could be loaded.
 */
public interface LottieLoadCallback {
    void onSuccess();

    void onFailure();
}
