/*
 * Adds error text and closing to the anti-addiction dialog for login and register views: each
 * error method writes to the error TextView, and login success or close dismisses the dialog.
 */
package com.telmeno.core.support.login.dialogs;

import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 带输入的实名弹窗：错误提示显示在 error 上，成功或关闭时收起
 */
public abstract class AntiFormDialog extends BaseAntiDialog implements LoginView, RegisterView {
    protected TextView error;

    @Override
    public void showNotConfirmed() {
        error.setText(R.string.anti_not_confirmed);
    }

    @Override
    public void showInputError() {
        error.setText(R.string.anti_input_error);
    }

    @Override
    public void showIdCardError(String message) {
        error.setText(message);
    }

    @Override
    public void showError(String message) {
        // Only showError checks for null, so it alone can run before a subclass has set error.
        if (error != null) {
            error.setText(message);
        }
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
    }

    @Override
    public void close() {
        dismiss();
    }
}
