package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活：向服务器登记本设备，得到渠道归因结果并保存
 */
public class c {
    private static final c INSTANCE = new c();

    private DeviceActivateBean bean;

    private c() {
    }

    public static c a() {
        return INSTANCE;
    }

    /** 激活结果，未激活时为 null */
    public DeviceActivateBean d() {
        return bean;
    }

    /** 是否自然量 */
    public boolean i() {
        return bean != null && bean.isNature();
    }

    /**
     * 发起激活
     *
     * @param permission 宿主取得的权限状态，随请求上报
     */
    public void a(Context context, int permission, d callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), permission);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getProductId());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getChannel());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getMdidInfo().getOaid());
        } catch (JSONException ignored) {
        }
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetRequest.requestBuilder(context).url(url).json(body).method(Request.Method.POST)
                .success((Response.Listener<JSONObject>) response -> {
                    JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    DeviceActivateBean result = JSON.parseObject((data != null ? data : response).toString(), DeviceActivateBean.class);
                    if (result != null && result.code == 200) {
                        bean = result;
                    }
                    if (callback != null) {
                        callback.a(result != null ? result : failed(-1));
                    }
                })
                .fail(error -> {
                    if (callback != null) {
                        callback.a(failed(error.networkResponse != null ? error.networkResponse.statusCode : -1));
                    }
                })
                .build().request();
    }

    private static DeviceActivateBean failed(int code) {
        DeviceActivateBean result = new DeviceActivateBean();
        result.code = code;
        return result;
    }
}
