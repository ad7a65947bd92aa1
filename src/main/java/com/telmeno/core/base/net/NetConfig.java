/*
 * Chooses the server base url: a url set through setBaseUrl wins; otherwise net mode 0 picks one
 * built-in url and any other mode picks the other.
 */
package com.telmeno.core.base.net;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

/**
 * 服务器地址：按初始化时给的网络环境选择，可以被指定的地址替换（调试、本地服务）
 */
public class NetConfig {
    private static String baseUrl;

    public static String getBaseUrl() {
        if (baseUrl != null) {
            return baseUrl;
        }
        // When AdConfig has no params, mode 1 is assumed.
        int netMode = AdConfig.getParams() != null ? AdConfig.getParams().getNetMode() : 1;
        return netMode == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
