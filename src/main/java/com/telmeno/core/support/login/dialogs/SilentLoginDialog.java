/*
 * Collects only a real name and an ID number, and checks locally that both are non-empty after
 * trimming. It then hands them to onRegister together with this dialog, which stays open so the
 * result can be reported back through RegisterView. Every other button (rules, switch to account
 * login, confirm, close) dismisses the dialog before calling its callback.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.EditText;

import com.telmeno.core.R;

/**
 * 静默模式的实名框：只填姓名和身份证号，账号由设备生成
 */
public class SilentLoginDialog extends AntiFormDialog {

    public interface Callback {
        void onShowReminder();

        void onRegister(RegisterView dialog, String name, String idNumber);

        void onShowLogin();

        void onCancel();

        void onConfirm();
    }

    private final Callback callback;
    private EditText realName;
    private EditText idNumber;

    private SilentLoginDialog(Callback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the other dialogs' factories, this returns the concrete type, so callers can use it
     * as a RegisterView directly.
     */
    public static SilentLoginDialog newInstance(Callback callback) {
        return new SilentLoginDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_silent_login;
    }

    @Override
    protected void onBind(View root) {
        realName = root.findViewById(R.id.anti_real_name);
        idNumber = root.findViewById(R.id.anti_id_number);
        error = root.findViewById(R.id.anti_error);
        root.findViewById(R.id.anti_register).setOnClickListener(v -> {
            String name = realName.getText().toString().trim();
            String id = idNumber.getText().toString().trim();
            // For example, a name of three spaces trims to empty and shows the input error without
            // calling back.
            if (name.isEmpty() || id.isEmpty()) {
                showInputError();
            } else {
                callback.onRegister(this, name, id);
            }
        });
        root.findViewById(R.id.anti_reminder).setOnClickListener(v -> {
            dismiss();
            callback.onShowReminder();
        });
        root.findViewById(R.id.anti_to_login).setOnClickListener(v -> {
            dismiss();
            callback.onShowLogin();
        });
        root.findViewById(R.id.anti_confirm).setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        root.findViewById(R.id.anti_close).setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }

    /**
     * Clears both fields; the error line is left as it is.
     */
    @Override
    public void clearInput() {
        realName.setText(null);
        idNumber.setText(null);
    }
}
