// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.Main), not served by any registry.
// No server: the query id is a SHA-256 over the device values, the app key, the channel and the
// configuration, delivered to the listener on the main looper.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class Main {
    private static String appKey;
    private static final Map<String, String> config = new TreeMap<>();

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        synchronized (config) {
            config.put(key, value);
        }
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        StringBuilder values = new StringBuilder()
                .append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .append('|').append(Build.MANUFACTURER)
                .append('|').append(Build.MODEL)
                .append('|').append(Build.FINGERPRINT)
                .append('|').append(context.getPackageName())
                .append('|').append(appKey)
                .append('|').append(channel)
                .append('|').append(type);
        synchronized (config) {
            values.append('|').append(config);
        }
        String id;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(values.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            id = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            id = null;
        }
        if (listener != null) {
            final String queryId = id;
            new Handler(Looper.getMainLooper()).post(() -> listener.handler(queryId));
        }
    }
}
