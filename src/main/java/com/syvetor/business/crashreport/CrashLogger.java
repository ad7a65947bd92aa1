/*
 * Logging front end that checks every call against one shared LogLevelConfig before passing it to
 * android.util.Log; filtered calls do nothing. Each level method checks the configured minimum
 * priority, builds the final tag through buildTag, and then writes. Overloads taking an Object add
 * that object's class and the calling method's name to the tag. Throwable overloads pass the
 * throwable to Log with the plain tag.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class CrashLogger {
    /**
     * These values equal android.util.Log's priority constants, so they can go straight to println
     * and Log.
     */
    public static final int ASSERT = 7;
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int INFO = 4;
    private static LogLevelConfig levelConfig = new LogLevelConfig();
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int VERBOSE = 2;
    public static final int WARN = 5;

    /**
     * Asks the platform's per-tag setting, not levelConfig, so its answer can differ from what the
     * level methods below actually write.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final boolean isReleaseBuild() {
        return levelConfig.isReleaseBuild();
    }

    public static final boolean isDebugBuild() {
        return levelConfig.isDebugBuild();
    }

    /**
     * Returns Log.println's result when the priority reaches the configured minimum, and -1
     * otherwise; with a minimum of 5, println(4, ...) returns -1 without writing.
     */
    public static final int println(int priority, String tag, String msg) {
        if (levelConfig.isLoggable(priority)) {
            return Log.println(priority, buildTag(tag, null), msg);
        }
        return -1;
    }

    public static final String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static final void verbose(String tag, String msg) {
        // The literal 2 is VERBOSE; the methods below use 3 for debug, 4 for info, 5 for warn and
        // 6 for error in the same check.
        if (levelConfig.isLoggable(2)) {
            Log.v(buildTag(tag, null), msg);
        }
    }

    /**
     * The object only feeds the tag: buildTag prepends its class name and the name of the method
     * that called verbose.
     */
    public static final void verbose(String tag, String msg, Object o) {
        if (levelConfig.isLoggable(2)) {
            Log.v(buildTag(tag, o), msg);
        }
    }

    public static final void verbose(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(2)) {
            Log.v(buildTag(tag, null), msg, tr);
        }
    }

    public static final void debug(String tag, String msg) {
        if (levelConfig.isLoggable(3)) {
            Log.d(buildTag(tag, null), msg);
        }
    }

    public static final void debug(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(3)) {
            Log.d(buildTag(tag, null), msg, tr);
        }
    }

    public static final void debug(String tag, String msg, Object o) {
        if (levelConfig.isLoggable(3)) {
            Log.d(buildTag(tag, o), msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (levelConfig.isLoggable(4)) {
            Log.i(buildTag(tag, null), msg);
        }
    }

    public static final void info(String tag, String msg, Object o) {
        if (levelConfig.isLoggable(4)) {
            Log.i(buildTag(tag, o), msg);
        }
    }

    public static final void info(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(4)) {
            Log.i(buildTag(tag, null), msg, tr);
        }
    }

    public static final void warn(String tag, String msg) {
        if (levelConfig.isLoggable(5)) {
            Log.w(buildTag(tag, null), msg);
        }
    }

    public static final void warn(String tag, String msg, Object o) {
        if (levelConfig.isLoggable(5)) {
            Log.w(buildTag(tag, o), msg);
        }
    }

    public static final void warn(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(5)) {
            Log.w(buildTag(tag, null), msg, tr);
        }
    }

    public static final void error(String tag, String msg) {
        if (levelConfig.isLoggable(6)) {
            Log.e(buildTag(tag, null), msg);
        }
    }

    public static final void error(String tag, String msg, Object o) {
        if (levelConfig.isLoggable(6)) {
            Log.e(buildTag(tag, o), msg);
        }
    }

    public static final void error(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(6)) {
            Log.e(buildTag(tag, null), msg, tr);
        }
    }

    // Prefixes the tag with the caller's class and method name when a target is given.
    private static final String buildTag(String baseTag, Object target) {
        // In the new exception's stack, frame 0 is buildTag and frame 1 the public wrapper, so
        // frame 2 is the wrapper's caller. The class name comes from target, not from the stack.
        // If any step throws, the catch returns the tag built so far, without baseTag.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (target != null) {
                tag = tag + target.getClass().getName();
                tag = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                tag = tag + new Exception().getStackTrace()[2].getMethodName();
                tag = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            tag = tag + baseTag;
            return tag;
        } catch (Exception e) {
            return tag;
        }
    }
}
