/*
 * Filters third-party statistics events against a fixed whitelist and sends the parameters of each
 * accepted event through NetRequestSender. A non-empty field in the reply is handed to
 * StatisticsStore for saving, and failures are only logged.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.NetRequestSender;

public class AdStatistics implements IThirdPartyStatistics {

    // 需要上传到服务器的事件
    private static final List<String> EVENTS = Arrays.asList(
    );

    @Override
    public void execUpload(Context context, String eventName, JSONObject paramJson) {
        // Any event name not in EVENTS returns here, before anything is logged or sent. A null
        // name is not found either, because contains() compares with equals.
        if (!EVENTS.contains(eventName)) {
            return;
        }
        try {
            // The catch below covers exceptions raised while these statements run, such as a null
            // paramJson failing at toString. Failures reported through the error callback are
            // logged there instead.
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramJson.toString());

            NetRequestSender.getInstance().sendRequest(paramJson, response -> {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString yields an empty string when the field is missing, so only a reply that
                // carries a non-empty value reaches StatisticsStore.saveData.
                if (!TextUtils.isEmpty(data)) {
                    StatisticsStore.saveData(data);
                }
            }, error -> {
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
