/*
 * Logs the device in with the ad request head and keeps the server's user data in memory.
 * loginByAdHead posts the head, stores the returned data object both raw and parsed as
 * WxUserLoginResult, then flushes any CDID queued in CdidManager and calls the listener. The
 * binding and attribution getters read the raw object, so they give false or 0 until a login
 * succeeds; updateUserCdid posts a CDID through the same helper.
 */
package com.telmeno.core.support;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CdidManager;

/**
 * 用户模块：以设备信息（广告请求的公共参数）登录，保存服务端回的用户信息，SDK 初始化时登记
 */
public class UserService implements IUserService {

    /** 登录回的用户数据，未登录时为 null */
    private volatile JSONObject userData;
    /**
     * Volatile like userData, so other threads see the value set by the network callback.
     */
    private volatile WxUserLoginResult wxUserInfo;

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        String head = AdConfig.getPreferredParam();
        if (TextUtils.isEmpty(head)) {
            head = AdConfig.getDefaultParam();
        }
        JSONObject body = new JSONObject();
        try {
            // The head must be JSON text; if it fails to parse, the error listener gets the
            // exception and no request is made.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(head));
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, (Response.Listener<JSONObject>) response -> {
            JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A response without the data object counts as a failure, and userData keeps its old
            // value.
            if (data == null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            // userData is set before the listener runs, so getters called from the listener
            // already see the new login.
            userData = data;
            wxUserInfo = JSON.parseObject(data.toString(), WxUserLoginResult.class);
            // 登录前拿到的 CDID 此时才能上报
            CdidManager.getInstance().flushPendingCdid();
            listener.onResponse(wxUserInfo);
        }, errorListener);
    }

    @Override
    public long getUserAttributionTime() {
        // Reading the volatile field into a local once keeps the null check and the read on the
        // same object, even if a login replaces it meanwhile.
        JSONObject data = userData;
        return data != null ? data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{})) : 0;
    }

    @Override
    public boolean hasBindWxInfo() {
        JSONObject data = userData;
        return data != null && data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean hasBindAliInfo() {
        JSONObject data = userData;
        return data != null && data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
    }

    private void post(String subPath, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Every user call shares one base path on the service host, with subPath added after it.
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), subPath);
        NetRequest.requestBuilder(AdConfig.getContext()).url(url).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
