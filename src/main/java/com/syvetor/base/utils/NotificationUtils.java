/*
 * Checks whether notifications can be shown and opens the matching system settings screen.
 * areNotificationsEnabled2 and isChannelEnabled pick their path by API level.
 * openNotificationSettings falls back to the app details page if the first launch throws, and
 * invokeServiceMethod calls a no-argument method on the status bar service. The reflection names,
 * actions, extras and model string all come from StringDecoder.decode at run time.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.StatusBarManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知相关工具类
 */
public class NotificationUtils {

    /**
     * Method and field names on AppOpsManager that areNotificationsEnabled2 looks up by
     * reflection; they are decoded once when the class loads.
     */
    private static final String modeMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 辅助功能类，用于检查通知权限(兼容4.4及以上版本) 检测通知是否开启
     *
     * @return 返回true表示通知已开启
     */
    public static boolean areNotificationsEnabled2(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//大于4.4以上才能使用以下代码
            return true;
        }
        // Before API 24 the check goes through AppOpsManager by reflection. A method taking (int,
        // int, String) is invoked with an operation code read from a field, the app's uid and its
        // package name. Any reflection failure is printed and reported as disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) ContextCompat.getSystemService(context, AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkMethod = appOpsClass.getMethod(modeMethodName, int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);
                int value = (Integer) opField.get(Integer.class);
                // Reports enabled only when the returned mode equals MODE_ALLOWED.
                return ((Integer) checkMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // API 24 and later use the compat library's check directly.
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }

    /**
     * android 8.0 检查通知类别是否打开
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取通知渠道
            NotificationManager manager = (NotificationManager) ContextCompat.getSystemService(context, NotificationManager.class);
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // Reports disabled only for an existing channel set to IMPORTANCE_NONE. A missing
            // channel, or any device before API 26, counts as enabled.
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开通知开关
     */
    public static void openNotificationSettings(final Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // There are four intent shapes. The matched model and API 21 or below use an action with a
        // package URI as data, while API 22 and up put the package name and uid in extras.
        if (isModelMatched()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0及以上
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {//5.1及以上
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback launch is outside the try, so an exception from it reaches the caller.
            e.printStackTrace();
            //出现异常则跳转到应用设置界面
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    //部分手机跳转通知管理需要特殊处理

    /**
     * 是否为特定手机型号
     */
    public static boolean isModelMatched() {
        // Exact, case-sensitive comparison of a decoded string with Build.MODEL.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    /**
     * 通过反射调用系统服务的无参方法
     *
     * @param context context
     */
    public static void invokeServiceMethod(Context context) {
        // Returns quietly when no status bar service is available.
        Object service = ContextCompat.getSystemService(context, StatusBarManager.class);
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // The method name depends on whether the API level is 16 or lower. Both names are
            // decoded at run time, and any reflection or invocation failure is only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
