/*
 * Warns about playing without a verified login and offers two ways out: go back to login or
 * confirm leaving. Both buttons dismiss the dialog before calling their callback, so each callback
 * runs with the dialog closed.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 未实名登录的提醒：回去登录，或确认离开
 */
public class WarningDialog extends BaseAntiDialog {

    public interface Callback {
        void onLoginRetry();

        void onConfirmed();
    }

    private final Callback callback;

    private WarningDialog(Callback callback) {
        this.callback = callback;
    }

    public static BaseAntiDialog newInstance(Callback callback) {
        return new WarningDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_warning;
    }

    @Override
    protected void onBind(View root) {
        root.findViewById(R.id.anti_to_login).setOnClickListener(v -> {
            dismiss();
            callback.onLoginRetry();
        });
        root.findViewById(R.id.anti_confirm).setOnClickListener(v -> {
            dismiss();
            callback.onConfirmed();
        });
    }
}
