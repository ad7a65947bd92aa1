/*
 * Callbacks a login flow uses to report success with the server response, failure with a message,
 * registration, logout, and confirm or cancel.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * 游戏账号登录流程的结果
 */
public interface AccountLoginListener {
    void onLoginSuccess(GameAccountLoginResponse response);

    void onLoginFailure(String message);

    void onRegisterSuccess();

    void onLogout();

    void onConfirm();

    void onCancel();
}
