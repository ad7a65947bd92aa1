/*
 * Host-supplied hook registered through AdSdkParams.Builder.setRequestParamsProvider and kept in
 * InitParams.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/**
 * 提供随广告请求一起上报的公共参数
 */
public interface RequestParamsProvider {
    JSONObject get();
}
