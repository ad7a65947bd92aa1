/*
 * Builds request urls for one service endpoint: the base url, then the subclass's request path,
 * then a sub path, joined by NetUrlUtils.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 按服务地址拼接接口路径的网络接口
 */
public abstract class BaseNetClient extends BaseNetController {

    public BaseNetClient(Context context) {
        super(context);
    }

    protected abstract String getRequestPath();

    /** 服务地址，子类可换用别的服务 */
    protected String getBaseUrl() {
        return NetUrlUtils.getServiceHost();
    }

    protected String buildUrl(String subPath) {
        return NetUrlUtils.joinUrl(getBaseUrl(), getRequestPath(), subPath);
    }
}
