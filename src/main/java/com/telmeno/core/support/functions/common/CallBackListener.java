/*
 * Callback that receives a successful call's result of type T.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackListener<T> {
    void onSuccess(T data);
}
