/*
 * Receives the outcome of a login attempt: success, or which kind of failure.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 账号登录界面
 */
public interface LoginView {
    void showNotConfirmed();

    void showInputError();

    void showError(String message);

    void onLoginSuccess();
}
