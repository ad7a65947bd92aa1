/*
 * Single hook that uploads one named event with its JSON properties to an outside statistics
 * service.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 宿主实现的第三方统计上报
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
