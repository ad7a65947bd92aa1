/*
 * A text view used as the debug entry. A tap resolves the activity behind its context and asks the
 * main service, through ServiceRouter, to show the password dialog there; if no activity is found,
 * the tap does nothing.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.ServiceRouter;

/**
 * 调试入口：点击后输入口令打开调试菜单
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(com.syvetor.main.R.string.main_debug_entry);
        setOnClickListener(v -> {
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (activity != null) {
                ServiceRouter.getInstance().getMainService().showPasswordDialogOnUi(activity);
            }
        });
    }
}
