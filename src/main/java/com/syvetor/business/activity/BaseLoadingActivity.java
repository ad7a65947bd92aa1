/*
 * Adds to an activity one loading dialog, built on first use and reused on later calls, and hides
 * it on destroy.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * 带加载框的页面基类
 */
public class BaseLoadingActivity extends BaseActivity {
    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        // Nothing is built or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity's own teardown.
        hideLoadingDialog();
        super.onDestroy();
    }
}
