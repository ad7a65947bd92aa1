/*
 * Shows the account-switch dialog and forwards the user's choice to its Callback: one button logs
 * out, the other asks to log in again. Each button dismisses the dialog before calling back, so
 * the callback runs with this dialog already closed.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 切换账号：退出当前账号，或重新登录
 */
public class ExitDialog extends BaseAntiDialog {

    public interface Callback {
        void onLogout();

        void onRelogin();
    }

    private final Callback callback;

    private ExitDialog(Callback callback) {
        this.callback = callback;
    }

    public static BaseAntiDialog newInstance(Callback callback) {
        return new ExitDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_exit;
    }

    @Override
    protected void onBind(View root) {
        root.findViewById(R.id.anti_logout).setOnClickListener(v -> {
            dismiss();
            callback.onLogout();
        });
        root.findViewById(R.id.anti_to_login).setOnClickListener(v -> {
            dismiss();
            callback.onRelogin();
        });
    }
}
