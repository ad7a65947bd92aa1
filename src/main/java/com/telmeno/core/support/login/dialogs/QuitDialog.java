/*
 * Asks the user to confirm quitting: confirm dismisses the dialog and then runs the supplied
 * action, while close only dismisses it.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 退出确认：确认后执行退出动作，取消则关闭
 */
public class QuitDialog extends BaseAntiDialog {
    /**
     * The action runs once per confirm click, after the dialog has been dismissed.
     */
    private final Runnable onQuit;

    private QuitDialog(Runnable onQuit) {
        this.onQuit = onQuit;
    }

    public static BaseAntiDialog newInstance(Runnable onQuit) {
        return new QuitDialog(onQuit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_quit;
    }

    @Override
    protected void onBind(View root) {
        root.findViewById(R.id.anti_confirm).setOnClickListener(v -> {
            dismiss();
            onQuit.run();
        });
        root.findViewById(R.id.anti_close).setOnClickListener(v -> dismiss());
    }
}
