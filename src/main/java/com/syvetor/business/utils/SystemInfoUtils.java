package com.syvetor.business.utils;

import java.util.TimeZone;

/**
 * The device's time zone, as sent with requests.
 */
public class SystemInfoUtils {

    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
}
