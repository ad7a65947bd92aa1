/*
 * Runs a two-page dialog, account login and real-name registration, whose pages share one error
 * line and switch by toggling visibility. onBind looks up every field, wires the buttons and
 * starts on the login page. The login and register buttons pass trimmed input and the agreement
 * checkbox to the Callback without checking them here, and hand this dialog along so the callback
 * can report results back through it. The reminder, warning and close buttons dismiss first and
 * then call back.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telmeno.core.R;

/**
 * 账号登录框，带实名注册页
 */
public class LoginDialog extends AntiFormDialog {

    public interface Callback {
        void onDialogConfirm(LoginView dialog, String account, String password, boolean isConfirm);

        void handleCodeVerification(RegisterView dialog, String name, String idNumber, String account,
                                    String password, String confirmPassword, boolean isConfirm);

        void showReminder();

        void onWarningRequested();

        void onCancelled();
    }

    private final Callback callback;
    private View loginPage;
    private View registerPage;
    private EditText account;
    private EditText password;
    private CheckBox agree;
    private EditText realName;
    private EditText idNumber;
    private EditText regAccount;
    private EditText regPassword;
    private EditText regConfirm;
    private CheckBox regAgree;

    private LoginDialog(Callback callback) {
        this.callback = callback;
    }

    public static BaseAntiDialog newInstance(Callback callback) {
        return new LoginDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_login;
    }

    /**
     * The inherited error field must be bound here before the final showPage call, because
     * showPage clears its text.
     */
    @Override
    protected void onBind(View root) {
        loginPage = root.findViewById(R.id.anti_login_page);
        registerPage = root.findViewById(R.id.anti_register_page);
        account = root.findViewById(R.id.anti_account);
        password = root.findViewById(R.id.anti_password);
        agree = root.findViewById(R.id.anti_agree);
        realName = root.findViewById(R.id.anti_real_name);
        idNumber = root.findViewById(R.id.anti_id_number);
        regAccount = root.findViewById(R.id.anti_reg_account);
        regPassword = root.findViewById(R.id.anti_reg_password);
        regConfirm = root.findViewById(R.id.anti_reg_confirm);
        regAgree = root.findViewById(R.id.anti_reg_agree);
        error = root.findViewById(R.id.anti_error);
        // Empty fields and an unticked agreement box are sent as they are; deciding what is valid
        // is left to the callback.
        root.findViewById(R.id.anti_login).setOnClickListener(v -> callback.onDialogConfirm(this,
                text(account), text(password), agree.isChecked()));
        root.findViewById(R.id.anti_register).setOnClickListener(v -> callback.handleCodeVerification(this,
                text(realName), text(idNumber), text(regAccount), text(regPassword), text(regConfirm),
                regAgree.isChecked()));
        root.findViewById(R.id.anti_to_register).setOnClickListener(v -> showPage(true));
        root.findViewById(R.id.anti_to_login).setOnClickListener(v -> showPage(false));
        root.findViewById(R.id.anti_reminder).setOnClickListener(v -> {
            dismiss();
            callback.showReminder();
        });
        root.findViewById(R.id.anti_warning).setOnClickListener(v -> {
            dismiss();
            callback.onWarningRequested();
        });
        root.findViewById(R.id.anti_close).setOnClickListener(v -> {
            dismiss();
            callback.onCancelled();
        });
        showPage(false);
    }

    /**
     * Shows exactly one page: true shows registration and hides login, false does the reverse.
     * Either way any old error message is cleared.
     */
    private void showPage(boolean register) {
        loginPage.setVisibility(register ? View.GONE : View.VISIBLE);
        registerPage.setVisibility(register ? View.VISIBLE : View.GONE);
        error.setText(null);
    }

    /**
     * Trims surrounding whitespace, so input made only of spaces arrives as an empty string.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Clears only the five registration fields; the login account and password are kept.
     */
    @Override
    public void clearInput() {
        for (EditText editText : new EditText[]{realName, idNumber, regAccount, regPassword, regConfirm}) {
            editText.setText(null);
        }
    }
}
