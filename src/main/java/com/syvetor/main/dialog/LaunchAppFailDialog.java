/*
 * Dialog shown when launch fails; its retry button dismisses the dialog and then runs the relaunch
 * task the caller passed in.
 */
package com.syvetor.main.dialog;

import android.app.Activity;

import com.syvetor.business.dialog.BaseDialog;
import com.syvetor.main.R;

/**
 * 启动失败（设备激活失败）提示框，点重试时执行 relaunch
 */
public class LaunchAppFailDialog extends BaseDialog {

    public LaunchAppFailDialog(Activity activity, Runnable relaunch) {
        super(activity, R.layout.main_dialog_launch_fail);
        setCancelable(false);
        contentView.findViewById(R.id.launch_fail_retry).setOnClickListener(v -> {
            // Dismissed before relaunch runs, so a relaunch that fails again can show a new dialog
            // without this one still on screen.
            dismiss();
            relaunch.run();
        });
    }
}
