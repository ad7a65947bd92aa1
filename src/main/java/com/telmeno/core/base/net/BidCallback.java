/*
 * Gets a typed response on success or a message text on failure.
 */
package com.telmeno.core.base.net;

/**
 * 服务端竞价的结果回调
 */
public interface BidCallback<T> {
    void onSuccess(T resp);

    void onFail(String msg);
}
