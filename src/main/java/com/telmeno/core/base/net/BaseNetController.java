/*
 * Holds the context for network clients and gives each one a new request builder; getRequestBody
 * returns null unless a subclass overrides it.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 网络接口基类
 */
public abstract class BaseNetController {
    protected final Context context;

    public BaseNetController(Context context) {
        this.context = context;
    }

    /** 公共请求体，没有时为 null */
    protected String getRequestBody() {
        return null;
    }

    public NetRequest.Builder newRequestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
