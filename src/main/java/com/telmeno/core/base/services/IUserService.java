/*
 * User account operations for other modules: reading the stored Wx user, binding state and
 * attribution time, plus two network calls that report through Volley listeners.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 用户模块
 */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    /** 以设备信息登录，成功时回调登录后的用户信息 */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** 归因时间（毫秒） */
    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
