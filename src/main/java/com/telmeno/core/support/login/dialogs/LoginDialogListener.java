/*
 * Adapts the LoginView callbacks to a simpler listener: success becomes onConfirm, an error
 * message goes to onResult, and both incomplete input and unaccepted terms become onCancel.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 静默登录的结果：登录成功为确认，失败原因交给 {@link #onResult(String)}，输入不全为取消
 */
public interface LoginDialogListener extends LoginView {
    void onShow();

    void onDismiss();

    void onResult(String text);

    void onConfirm();

    void onCancel();

    @Override
    default void onLoginSuccess() {
        onConfirm();
    }

    @Override
    default void showError(String message) {
        onResult(message);
    }

    @Override
    default void showInputError() {
        onCancel();
    }

    @Override
    default void showNotConfirmed() {
        onCancel();
    }
}
