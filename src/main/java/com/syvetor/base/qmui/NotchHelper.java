/*
 * Looks up the display cutout through the decor view's root window insets. Both public methods go
 * through getCutout, so a null activity, an API level below P or a window without insets all count
 * as no notch, with a height of 0.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the display cutout (notch) of an activity's window.
 */
public class NotchHelper {

    public static boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    public static int getHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    private static DisplayCutout getCutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets is null until the decor view is attached, so calling this before the
        // window shows reports no notch.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
