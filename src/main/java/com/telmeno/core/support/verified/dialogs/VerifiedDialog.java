/*
 * Reuses the generic info layout to show the real-name verification notice, with a button that
 * only dismisses it.
 */
package com.telmeno.core.support.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 账号需要实名认证的提示
 */
public class VerifiedDialog extends BaseAntiDialog {

    /**
     * Shares this layout with TimeLimitInfoDialog; only the message text differs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_info;
    }

    @Override
    protected void onBind(View root) {
        ((TextView) root.findViewById(R.id.anti_message)).setText(R.string.anti_verified);
        root.findViewById(R.id.anti_confirm).setOnClickListener(v -> dismiss());
    }
}
