/*
 * Helpers for analytics properties: merging JSON objects, a trimmed manufacturer name, and screen
 * size in the device's natural orientation.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计属性的公共取值
 */
public class SensorsDataUtils {

    /** 把 source 的每个属性复制到 dest（同名覆盖） */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // A failed put is logged and the loop goes on with the next key, so one bad value
                // does not stop the merge.
                dest.put(key, source.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getManufacturer() {
        // Null becomes an empty string, so callers can put the result straight into properties.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
    }

    /** 自然方向（未旋转）的屏幕宽度 */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isRotated(rotation) ? height : width;
    }

    /** 自然方向（未旋转）的屏幕高度 */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isRotated(rotation) ? width : height;
    }

    private static boolean isRotated(int rotation) {
        // At 90 or 270 degrees the sides swap: a 1920x1080 reading at ROTATION_90 gives width 1080
        // and height 1920.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
