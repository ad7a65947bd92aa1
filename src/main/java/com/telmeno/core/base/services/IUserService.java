package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 用户模块
 */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    /** 归因时间（毫秒） */
    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
