/*
 * Adjusts the status bar of an Activity's window by looking up platform members through reflection
 * and choosing a path based on which of them were found. The static block resolves an Activity
 * method taking an int, an Activity method taking a boolean, a public int field of
 * WindowManager.LayoutParams and an int flag constant on View. Any member that is not found stays
 * null or 0. setStatusBarColor is the entry point. It calls the int method directly when that
 * method exists; otherwise it derives a boolean from the colour's luminance and goes through
 * setDarkModeCompat, setDarkStatusBar and the helpers that write the layout-params field and the
 * decor-view flag.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarHelper {

    /**
     * Mask that is OR-ed into, or cleared from, the decor view's system UI visibility. It stays 0
     * when the lookup fails, and then setSystemUiLightFlag changes nothing, because OR with 0 and
     * AND with ~0 both leave the value unchanged.
     */
    private static int lightStatusBarFlag;
    /**
     * Activity method taking a boolean. When it is null, setDarkModeCompat uses the window-level
     * route only if its fallback argument is true.
     */
    private static Method lightStatusBarMethod;
    /**
     * Activity method taking an int colour. When present, setStatusBarColor calls it and skips
     * every other path.
     */
    private static Method statusBarColorMethod;
    /**
     * Public int field on LayoutParams. Whether it resolved decides the branch in
     * setStatusBarColor, and it is also the field that setLayoutParamsField writes.
     */
    private static Field layoutFlagsField;

    static {
        // Each lookup has its own try block, so one missing member does not stop the others from
        // resolving.
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, so the constant's value is cached once here
            // rather than looked up on each call.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLuminanceBelow(int color, int threshold) {
        return calculateLuminance(color) < threshold;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // calculateLuminance ranges from 0 to 255, so this is true only for dark colours. For
            // example, 0x000000 gives 0 and true, while 0xFFFFFF gives 255 and false.
            boolean isLightStatusBar = isLuminanceBelow(color, 50);
            if (layoutFlagsField != null) {
                // The same boolean is passed as both the mode and the fallback switch, so when the
                // boolean method is missing the window route runs only for dark colours.
                setDarkModeCompat(activity, isLightStatusBar, isLightStatusBar);
                // Runs whatever the luminance result was, writing the colour into the
                // layout-params field and turning the decor light flag on.
                setWindowFlag(activity.getWindow(), color);
            } else {
                setLightStatusBar(activity, isLightStatusBar);
            }
        }
    }

    public static void setWindowFlag(Window window, int color) {
        try {
            setLayoutParamsField(window, color);
            // Applies from API 23 upward. The light flag is always set to on here, independent of
            // the colour.
            if (Build.VERSION.SDK_INT > 22) {
                View decorView = window.getDecorView();
                setSystemUiLightFlag(decorView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity, boolean isLight) {
        setDarkModeCompat(activity, isLight, true);
    }

    /**
     * Returns true only when the flags value actually changed; any reflection failure is printed
     * and yields false. getDeclaredField searches only the runtime class of the params, not its
     * superclasses.
     */
    private static boolean updateLayoutFlag(WindowManager.LayoutParams layoutParams, String name, boolean isEnable) {
        try {
            // 反射获取字段的值
            Field declaredField = layoutParams.getClass().getDeclaredField(name);
            declaredField.setAccessible(true);
            int sysFlagValue = declaredField.getInt(layoutParams);

            Field flagsField = layoutParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flagsField.setAccessible(true);
            int flagsFieldValue = flagsField.getInt(layoutParams);
            // 获取修改后的字段值
            int newFlagsFieldVal = isEnable ? (flagsFieldValue | sysFlagValue) : (flagsFieldValue & (~sysFlagValue));

            if (flagsFieldValue != newFlagsFieldVal) {
                // 写回修改后的值
                flagsField.setInt(layoutParams, newFlagsFieldVal);
                // 返回已经被修改过
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {  // 捕获所有异常
            e.printStackTrace();
        }
        return false;
    }

    private static void setSystemUiLightFlag(View decorView, boolean isLightMode) {
        int systemUIFlag = decorView.getSystemUiVisibility();
        int targetValue;
        if (isLightMode) {
            targetValue = systemUIFlag | lightStatusBarFlag;
        } else {
            targetValue = systemUIFlag & (~lightStatusBarFlag);
        }

        // Skipping the setter when the value is unchanged avoids a redundant visibility update.
        if (targetValue != systemUIFlag) {
            decorView.setSystemUiVisibility(targetValue);
        }
    }

    private static void setLayoutParamsField(Window window, int color) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutFlagsField != null) {
            try {
                // Comparing first means setAttributes is called only when the field really
                // changes; setAttributes is what makes the window apply the modified params.
                if (layoutFlagsField.getInt(layoutParams) != color) {
                    layoutFlagsField.set(layoutParams, color);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDarkStatusBar(Window window, boolean isLightMode) {
        // Below API 23, a flag bit named by a decoded field is toggled in the params. From API 23,
        // the decor view flag is toggled instead and the layout-params field is reset to 0.
        if (Build.VERSION.SDK_INT < 23) {
            updateLayoutFlag(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), isLightMode);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setSystemUiLightFlag(decorView, isLightMode);
                setLayoutParamsField(window, 0);
            }
        }
    }

    /**
     * The Activity method is used whenever it was resolved, regardless of isFallback; isFallback
     * matters only when the method is missing.
     */
    private static void setDarkModeCompat(Activity activity, boolean isDarkMode, boolean isFallback) {
        if (lightStatusBarMethod != null) {
            try {
                lightStatusBarMethod.invoke(activity, isDarkMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (isFallback) {
            setDarkStatusBar(activity.getWindow(), isDarkMode);
        }
    }

    /**
     * The weights 38, 75 and 15 sum to 128, so shifting right by 7 keeps the result within 0..255,
     * and the alpha bits are masked off. Example: 0x336699 gives (51*38 + 102*75 + 153*15) >> 7 =
     * 11883 >> 7 = 92.
     */
    public static int calculateLuminance(int color) {
        int red = (color & 0xFF0000) >> 16;
        int green = (color & 0x00FF00) >> 8;
        int blue = (color & 0x0000FF);
        return (red * 38 + green * 75 + 15 * blue) >> 7;
    }

}
