/*
 * Password prompt in front of the debug menu. Pressing confirm always dismisses it, and onPassed
 * runs only when the typed text equals PASSWORD.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.widget.EditText;

import com.syvetor.business.dialog.BaseDialog;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 进入调试菜单前的口令框：口令正确时执行 onPassed
 */
public class PasswordDialog extends BaseDialog {
    /**
     * Resolved once when the class loads and compared by exact, case-sensitive string equality.
     */
    private static final String PASSWORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    public PasswordDialog(Activity activity, Runnable onPassed) {
        super(activity, R.layout.main_dialog_password);
        EditText input = contentView.findViewById(R.id.password_input);
        contentView.findViewById(R.id.password_confirm).setOnClickListener(v -> {
            dismiss();
            // A wrong entry just closes the dialog with no message; the caller has to open a new
            // one to try again.
            if (PASSWORD.equals(input.getText().toString())) {
                onPassed.run();
            }
        });
    }
}
