/*
 * Registers this device with the server and keeps the outcome. activate posts the permission
 * state, product id, channel, device model and OAID. A code-200 reply may first go to the host's
 * PrejudgeNatureHandler on a worker thread; its verdict replaces the server's nature flag before
 * settle saves the result and calls back. getActivateResult and isNature read the saved result
 * back from a preference store.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.InitParams;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadPoster;
import unnamed.PreferenceStore;
import unnamed.PrejudgeNatureHandler;

/**
 * 设备激活：向服务器登记本设备，得到渠道归因结果并保存
 */
public class DeviceActivator {
    private static final DeviceActivator INSTANCE = new DeviceActivator();
    /** 保存结果的键：键名是隐藏字符串，加上类型名，不和同一存储里的其他值相混 */
    private static final String KEY_RESULT = StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceActivateBean.class.getName();

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    /**
     * A new PreferenceStore over the SDK context on each call; reads and writes go through the
     * store name from StringDecoder.
     */
    private static PreferenceStore store() {
        return new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 保存的激活结果，未激活时为 null */
    public DeviceActivateBean getActivateResult() {
        // Returns null when the SDK context is not set, without touching the store.
        return AdConfig.getContext() == null ? null : JSON.parseObject(store().getString(KEY_RESULT), DeviceActivateBean.class);
    }

    /** 是否自然量 */
    public boolean isNature() {
        DeviceActivateBean bean = getActivateResult();
        // Having no saved result counts as not nature.
        return bean != null && bean.isNature();
    }

    /**
     * 发起激活
     *
     * @param permission 宿主取得的权限状态，随请求上报
     */
    public void activate(Context context, int permission, DeviceActivateCallback callback) {
        JSONObject body = new JSONObject();
        // Failed puts are ignored, so the request still goes out with the fields added before the
        // failure.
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
                    // Accepts either a reply that wraps the result in one nested object or a bare
                    // one.
                    JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    DeviceActivateBean parsed = JSON.parseObject((data != null ? data : response).toString(), DeviceActivateBean.class);
                    // A null parse becomes a failed result with code -1, so the code below never
                    // sees null.
                    DeviceActivateBean result = parsed != null ? parsed : failed(-1);
                    InitParams params = AdConfig.getParams();
                    PrejudgeNatureHandler handler = params != null ? params.getPrejudgeNatureHandler() : null;
                    // Non-200 results, and hosts without a handler, are settled at once with the
                    // server's own flag. For example, code 500 skips the host and is passed on
                    // without being saved.
                    if (result.code != 200 || handler == null) {
                        settle(result, result.isNatureChannel, callback);
                        return;
                    }
                    // 激活定下前由宿主判断是否自然量（宿主会等自己的归因结果，故在工作线程里问）
                    PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
                    // The host receives the server's verdict as its starting point.
                    prejudge.isNatureChannel = result.isNatureChannel;
                    // The handler is asked off the main thread. Its answer is posted back to the
                    // main thread and replaces the server's flag, even when the two differ.
                    MainThreadPoster.postToWorker(() -> handler.prejudge(prejudge,
                            isNature -> MainThreadPoster.postToMain(() -> settle(result, isNature, callback))));
                })
                .fail(error -> {
                    if (callback != null) {
                        // Failures carry the HTTP status when a response arrived, otherwise -1;
                        // such results go to the callback without being saved.
                        callback.onResult(failed(error.networkResponse != null ? error.networkResponse.statusCode : -1));
                    }
                })
                .build().request();
    }

    /** 定下激活结果：成功的保存下来，再交给回调 */
    private static void settle(DeviceActivateBean result, boolean isNature, DeviceActivateCallback callback) {
        // The final flag is written into the bean before saving, so a saved result reflects the
        // host's answer whenever the host was asked.
        result.isNatureChannel = isNature;
        if (result.code == 200) {
            // Only successes are stored; a later success overwrites an earlier one under the same
            // key.
            store().putString(KEY_RESULT, JSON.toJSONString(result));
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * A bare bean with only a code; isNatureChannel stays false, so isNature on it is false.
     */
    private static DeviceActivateBean failed(int code) {
        DeviceActivateBean result = new DeviceActivateBean();
        result.code = code;
        return result;
    }
}
