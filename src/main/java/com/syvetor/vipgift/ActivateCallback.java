/*
 * Callback with separate methods for a successful and a failed device activation.
 */
package com.syvetor.vipgift;

/**
 * 设备激活结果回调
 */
public interface ActivateCallback {
    void onSuccess();

    void onFailure();
}
