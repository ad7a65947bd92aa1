/*
 * Generic one-method callback that delivers a single result of type T.
 */
package com.telmeno.core.adcore.core;

public interface ResultCallback<T> {
    void onResult(T result);
}
