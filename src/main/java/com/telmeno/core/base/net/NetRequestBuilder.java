/*
 * Starts a request chain like NetRequest.requestBuilder, but the wrapped object is a
 * NetRequestBuilder; sending works the same way.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 不带公共参数的请求（如竞价的输赢通知），用法同 {@link NetRequest}
 */
public class NetRequestBuilder extends NetRequest {

    private NetRequestBuilder(Context context) {
        super(context);
    }

    public static Builder builder(Context context) {
        return new Builder(new NetRequestBuilder(context));
    }
}
