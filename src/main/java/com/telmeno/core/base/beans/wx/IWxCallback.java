/*
 * Receives each step of a login: the authorization result, the logged-in user info, and the raw
 * SDK response.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录回调
 */
public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult loginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onResp(BaseResp baseResp);
}
