/*
 * Gets typed data on success or a message text on failure.
 */
package com.telmeno.core.base.net;

/**
 * 网络请求结果回调
 */
public interface NetCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
