/*
 * Shows the anti-addiction rules with a single button that dismisses the dialog and then asks the
 * callback to reopen the login dialog.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 防沉迷规则说明，看完回到登录框
 */
public class ReminderDialog extends BaseAntiDialog {

    public interface Callback {
        void onLoginDialogRequested();
    }

    private final Callback callback;

    private ReminderDialog(Callback callback) {
        this.callback = callback;
    }

    public static BaseAntiDialog newInstance(Callback callback) {
        return new ReminderDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_reminder;
    }

    @Override
    protected void onBind(View root) {
        // Dismisses first, so this dialog is already closed when the callback runs.
        root.findViewById(R.id.anti_to_login).setOnClickListener(v -> {
            dismiss();
            callback.onLoginDialogRequested();
        });
    }
}
