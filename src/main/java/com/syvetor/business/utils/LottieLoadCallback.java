package com.syvetor.business.utils;

public interface LottieLoadCallback {
    void onSuccess();

    void onFailure();
}
