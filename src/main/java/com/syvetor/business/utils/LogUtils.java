/*
 * Every method checks AdSwitch.isDebug() on each call, so turning debug off at runtime silences
 * output at once; log only forwards to debug.
 */
package com.syvetor.business.utils;

import android.util.Log;

import unnamed.AdSwitch;

/**
 * Logcat output of the app, written only while the debug switch is on.
 */
public class LogUtils {
    /**
     * Resolves to LogUtils, the tag used when log is called without one.
     */
    private static final String DEFAULT_TAG = LogUtils.class.getSimpleName();

    public static void log(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (AdSwitch.isDebug()) {
            // String.valueOf turns a null message into the text null instead of passing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (AdSwitch.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (AdSwitch.isDebug()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (AdSwitch.isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, Throwable tr) {
        if (AdSwitch.isDebug()) {
            // The message is the throwable's toString, with its stack trace attached; a null
            // throwable logs as null.
            Log.e(tag, String.valueOf(tr), tr);
        }
    }
}
