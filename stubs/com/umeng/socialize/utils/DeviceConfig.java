// Stand-in for the Umeng share SDK's device helper (com.umeng.socialize.utils.DeviceConfig), not served by any registry.
// Reads the values from the device as the SDK does.
package com.umeng.socialize.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            return info == null ? "" : info.getMacAddress();
        } catch (SecurityException e) {
            return "";
        }
    }
}
