/*
 * Sends one attribution report, a source id and its value, as a JSON POST to the service host. The
 * reply and any error are ignored, so the caller gets no feedback. Nothing is sent before the SDK
 * context is set.
 */
package com.telmeno.core.deviceActivate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把激活后的归因行为（各统计项的结果）上报给服务器
 */
public class DeviceActivateManager {
    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public void report(int sourceId, String value) {
        // Without the SDK context no request can be built, so the report is dropped.
        if (AdConfig.getContext() == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            // A failed put drops the whole report.
            return;
        }
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both listeners are empty, so the call is fire-and-forget and nothing here retries it.
        NetRequest.requestBuilder(AdConfig.getContext()).url(url).json(body).method(Request.Method.POST)
                .success((Response.Listener<JSONObject>) response -> {
                })
                .fail(error -> {
                })
                .build().request();
    }
}
