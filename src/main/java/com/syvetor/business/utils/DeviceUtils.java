package com.syvetor.business.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor's system the phone runs, as the notification code asks it.
 */
public class DeviceUtils {
    public static final int TYPE_STOCK = 0;
    public static final int TYPE_XIAOMI = 1;
    public static final int TYPE_HUAWEI = 2;
    public static final int TYPE_OPPO = 3;
    public static final int TYPE_VIVO = 4;
    public static final int TYPE_MEIZU = 5;

    private static final String[] VENDORS = {"xiaomi", "huawei", "oppo", "vivo", "meizu"};

    public static int getDeviceType() {
        String manufacturer = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        for (int i = 0; i < VENDORS.length; i++) {
            if (manufacturer.contains(VENDORS[i])) {
                return i + 1;
            }
        }
        return TYPE_STOCK;
    }

    /**
     * A vendor system rather than stock Android: such systems show the coloured small icon.
     */
    public static boolean isCustomRom() {
        return getDeviceType() != TYPE_STOCK;
    }
}
