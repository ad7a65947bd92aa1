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

    protected String buildUrl(String subPath) {
        return NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), getRequestPath(), subPath);
    }
}
