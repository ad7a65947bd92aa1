package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/**
 * The account module's service, as ServiceRouter hands it out by type.
 */
public interface IAccountService extends IProvider {
    String getToken();

    void setToken(String token);

    void loginWithAlipay(Context context, AlipayAuthCallback listener);

    String getUserId();

    void logout();

    /**
     * 激活时服务端判定的渠道，未激活时为空
     */
    String getChannel();

    void setActivityChannel(String activityChannel);

    String getLoginChannel();
}
