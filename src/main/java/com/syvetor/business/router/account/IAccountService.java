/*
 * Declares the account's token, login, user-id, user-info and channel operations. Extending
 * IProvider lets ARouter create the implementation and hand it out.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.EventListener2;
import unnamed.UserAccountInfo;
import unnamed.UserInfoCallback;

/**
 * The account module's service, as ServiceRouter hands it out by type.
 */
public interface IAccountService extends IProvider {
    String getToken();

    void setToken(String token);

    /**
     * 微信登录：成功带回用户资料，失败带回原因，取消时 onStart
     */
    void login(Context context, EventListener2 listener);

    void loginWithAlipay(Context context, AlipayAuthCallback listener);

    /**
     * PushServiceImpl uses this as the push alias and treats a null or empty value as logged out.
     */
    String getUserId();

    void logout();

    /**
     * 向服务端取用户信息并缓存
     */
    void setCallback(UserInfoCallback callback);

    UserAccountInfo getUserInfo();

    /**
     * 激活时服务端判定的渠道，未激活时为空
     */
    String getChannel();

    void setActivityChannel(String activityChannel);

    String getLoginChannel();

    /**
     * 缓存的用户信息（JSON）
     */
    String getPrefetchInfo();
}
