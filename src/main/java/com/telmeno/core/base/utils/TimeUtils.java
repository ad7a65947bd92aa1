/*
 * Wall-clock time in milliseconds since the epoch, taken from System.currentTimeMillis.
 */
package com.telmeno.core.base.utils;

public class TimeUtils {

    /** 当前时间（毫秒） */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
