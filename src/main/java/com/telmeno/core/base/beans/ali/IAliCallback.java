/*
 * Receives the outcome of a login: a result object on success, a cause text on failure.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝登录回调
 */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String cause);
}
