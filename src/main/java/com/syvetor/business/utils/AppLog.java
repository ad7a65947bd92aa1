/*
 * Passes log messages to android.util.Log for errors and to the Logger library for info, debug and
 * verbose output, and drops every message unless the debug switch is on.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.syvetor.vipgift.StringDecoder;
import unnamed.AdSwitch;

public class AppLog {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once when the class initializes, so later changes to the switch do not affect logging.
     */
    public final static boolean debugEnabled = AdSwitch.isDebug();

    public static void logError(String msg) {
        if (debugEnabled) Log.e(logTag, msg);
    }

    public static void logInfo(String msg) {
        if (debugEnabled) Logger.i(msg, new Object[0]);
    }

    public static void logDebug(String msg) {
        if (debugEnabled) Logger.d(msg, new Object[0]);
    }

    public static void logTrace(String msg) {
        if (debugEnabled) Logger.v(msg);
    }
}
