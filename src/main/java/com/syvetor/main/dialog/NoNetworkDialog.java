/*
 * No-network dialog whose retry button dismisses it and then calls the optional RetryCallback. The
 * static showNoNetworkDialog resolves an activity from any context and shows a new dialog only if
 * that activity exists and is not finishing.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.dialog.BaseDialog;
import com.syvetor.main.R;

import unnamed.RetryCallback;

/**
 * 无网络提示框，点重试时回调
 */
public class NoNetworkDialog extends BaseDialog {

    public NoNetworkDialog(Activity activity, RetryCallback callback) {
        super(activity, R.layout.main_dialog_no_network);
        setCancelable(false);
        contentView.findViewById(R.id.no_network_retry).setOnClickListener(v -> {
            dismiss();
            // callback may be null, and then the dialog just closes.
            if (callback != null) {
                callback.onRetry();
            }
        });
    }

    public static void showNoNetworkDialog(Context context, RetryCallback callback) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // Showing a dialog on a finishing activity can fail with a bad window token, so such
        // cases, and contexts with no activity, are dropped silently and the callback is never
        // called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new NoNetworkDialog(activity, callback).show();
    }
}
