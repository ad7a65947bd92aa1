/*
 * Tracks the current Activity and whether the app is in the foreground.
 */
package com.telmeno.core.support.api;

import android.app.Activity;

/**
 * 应用前后台与当前页面
 */
public interface AppStateObserver {
    Activity getCurrentActivity();

    void setForeground(boolean foreground);
}
