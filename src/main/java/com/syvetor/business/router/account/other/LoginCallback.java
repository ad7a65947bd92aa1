/*
 * Lets login code report a login's start, with its style, and a failure.
 */
package com.syvetor.business.router.account.other;

/**
 * 登录过程回调
 */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();
}
