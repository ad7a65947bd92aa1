package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps a toast's own handler so that a toast shown after its window token is gone (Android 7.1)
 * is dropped instead of crashing the app.
 */
class FeedAdBannerManager extends Handler {
    private final Handler impl;

    FeedAdBannerManager(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
