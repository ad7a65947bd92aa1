/*
 * Dialog base that inflates its layout in the constructor, so subclasses can reach views through
 * contentView before the dialog is shown. It also catches exceptions thrown by show and dismiss.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdSwitch;
import com.syvetor.business.utils.LogUtils;

public class BaseDialog extends Dialog {
    protected View contentView;
    private int layoutId;
    private boolean stopped;

    public BaseDialog(Activity activity, int layoutId) {
        this(activity, R.style.customDialog, layoutId);
    }

    public BaseDialog(Activity activity, int themeId, int layoutId) {
        super(activity, themeId);
        this.layoutId = layoutId;
        // Inflated with no parent; onCreate later installs this same view as the dialog's content.
        this.contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.contentView);
    }

    protected boolean isStopped() {
        return this.stopped;
    }

    @Override // android.app.Dialog
    protected void onStop() {
        // Never reset to false, so isStopped stays true after the first stop even if the dialog is
        // shown again.
        this.stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override // android.app.Dialog
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override // android.app.Dialog
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The failure is only logged when AdSwitch.isDebug() returns true; otherwise show
            // fails silently.
            if (AdSwitch.isDebug()) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
