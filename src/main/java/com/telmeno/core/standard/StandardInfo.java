package com.telmeno.core.standard;

import android.os.Build;

/** The device and system the SDK runs on, one value per line. */
public class StandardInfo {

    public static String getInfo() {
        return Build.MANUFACTURER + "\n" + Build.MODEL + "\n" + Build.VERSION.RELEASE + "\n" + Build.VERSION.SDK_INT;
    }
}
