/*
 * Base for dialogs that inflate a subclass layout and attach to the top Activity only when shown;
 * show hands the fresh view to onBind before the dialog displays it.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 实名/防沉迷弹窗：创建时不持有页面，显示时挂在当前最上层的页面上
 */
public abstract class BaseAntiDialog {
    private Dialog dialog;

    protected abstract int getLayoutId();

    /**
     * 绑定刚加载的视图
     */
    protected abstract void onBind(View root);

    public void show() {
        // A second show while visible does nothing, so no duplicate dialog is stacked.
        if (isShowing()) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        onBind(root);
        dialog = new Dialog(activity);
        // Not cancelable, so back presses and outside taps do not close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(root);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
