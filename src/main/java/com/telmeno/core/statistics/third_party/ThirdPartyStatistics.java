/*
 * Passes analytics events to the host's own statistics class: the class set in AdConfig is
 * instantiated by reflection on first use and each upload is forwarded to it.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把统计事件交给宿主初始化时指定的第三方统计实现
 */
public class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private IThirdPartyStatistics delegate;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    private synchronized IThirdPartyStatistics getDelegate() {
        Class<?> type = AdConfig.getInstance().getThirdPartyStatisticsClass();
        // Construction is tried again on later calls while it has failed or no class is set; once
        // made, the instance is kept.
        if (delegate == null && type != null) {
            try {
                delegate = (IThirdPartyStatistics) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Log.e(ThirdPartyStatistics.class.getSimpleName(), type.getName(), e);
            }
        }
        return delegate;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        IThirdPartyStatistics statistics = getDelegate();
        // With no delegate the event is dropped without notice.
        if (statistics != null) {
            statistics.execUpload(context, eventName, properties);
        }
    }
}
