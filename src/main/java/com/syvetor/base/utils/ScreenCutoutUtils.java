/*
 * Lets an Activity's content extend into the display cutout and reports notch data. On API 28 and
 * later it sets the short-edge cutout mode. On API 26–27 it adds window flags by reflection, but
 * only when Build.BRAND and a reflective string lookup both equal decoded strings. Notch presence
 * and height come from NotchHelper, and the height is cached statically after the first lookup.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * 刘海屏/全面屏 工具类
 */
public class ScreenCutoutUtils {
    public static final int FLAG_LAYOUT_STABLE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    // 活动帧扩展布局中所包含的帧包括系统栏所显示的区域。
    public static final int FLAG_LAYOUT_HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    // 活动帧扩展布局中显示状态栏
    public static final int FLAG_LAYOUT_FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * Notch height cached for the whole process; −1 means not yet computed. Once it is set, later
     * calls with any Activity return the same value.
     */
    private static int cachedCutoutHeight = -1;

    /**
     * 使 APP 全屏显示，内容区域延伸至刘海内显示
     *
     * @param activity
     */
    public static void enableFullScreenCutout(Activity activity) {
        // The two steps apply to disjoint API levels (28+ versus 26–27), so at most one of them
        // changes the window.
        setShortEdgeCutoutMode(activity);
        applyNotchCompat(activity);
    }

    /**
     * 非异形屏使用短边模式，保证状态栏不被遮挡，适用于包含状态栏的页面
     *
     * @param activity
     */
    public static void setShortEdgeCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //全屏显示
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES 如果系统确定显示切口不会危害用户（刘海屏），或者无法停用屏幕切口区域，那么内容会自动延伸到屏幕切口区域。
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The modified attributes must be set back on the window for them to take effect.
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * 支持 Android P,以下版本补充处理
     *
     * @param activity
     */
    public static void applyNotchCompat(Activity activity) {
        addLegacyNotchFlags(activity);
    }

    /**
     * android 8.0 反射调用
     *
     * @param activity
     */
    public static void addLegacyNotchFlags(Activity activity) {
        // Runs only on API 26 and 27.
        if ((Build.VERSION.SDK_INT != Build.VERSION_CODES.O &&
                (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1))) {
            return;
        }
        String compareBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!Build.BRAND.equals(compareBrand)) {
            return;
        }
        // The reflective lookup must return the expected decoded value. On failure
        // invokeStringHook returns its second argument, so this comparison also decides the
        // failure case.
        if (!invokeStringHook(
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        try {
            // 通过反射给 Window 设置标志位
            Window.class
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class)
                    .invoke(activity.getWindow(), 768);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a method taking two Strings on a class named by a decoded string, invokes it with the
     * Class object as the receiver and returns its String result. On any exception it prints the
     * trace and returns parameter2.
     */
    private static String invokeStringHook(String parameter1, String parameter2) {
        try {
            Class<?> elementClazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method targetMethod = elementClazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) targetMethod.invoke(elementClazz, parameter1, parameter2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameter2;
    }

    public static boolean isNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    /**
     * Returns the height of the notch.
     */
    public static int getNotchHeight(Activity activity) {
        // A null activity returns 0 without touching the cache.
        if (activity == null) {
            return 0;
        }
        if (cachedCutoutHeight == -1) {
            cachedCutoutHeight = NotchHelper.getHeight(activity);
        }
        return cachedCutoutHeight;
    }
}
