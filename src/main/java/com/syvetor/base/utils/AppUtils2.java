/*
 * Static helpers wrap PackageManager, ActivityManager and NotificationManager calls for the rest
 * of the app. Package queries (installed, version, icon, label, archive check) turn a failed
 * lookup into false, 0, an empty string or null instead of throwing. The two activity starters
 * catch any failure and report it as false. The task and process checks read the running-task and
 * running-process lists for this package. Every method takes the Context it needs, and the class
 * keeps no state.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.PackageUtils;

public class AppUtils2 {

    /**
     * 应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or empty package name answers false at once, before PackageManager is
        // asked.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // PackageManager throws NameNotFoundException for a package that is not installed; the
            // catch leaves packageInfo null, which the check below turns into false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            // 抛出找不到的异常，说明该程序未安装
        }
        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }


    //启动应用
    public static boolean launchApp(Context context, String packName) {
        // Any exception from the launch-intent lookup or from startActivity is printed and
        // reported as false, so callers only see a boolean.
        try {
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packName);
            context.startActivity(mainIntent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 安全地打开页面，如果打开失败，不会导致app崩溃
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context such as an Application or Service
            // needs FLAG_ACTIVITY_NEW_TASK, or the platform throws; the flag is added to the
            // caller's own Intent object, while an Activity context keeps the current task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 显示通知栏消息
     */
    public static void showNotification(int notId, Context context, String title, String content) {
        // Any exception while building, posting or scheduling the cancel is swallowed without
        // logging.
        try {
            // The app_name string serves as channel id, channel name and notification tag, and
            // notId is passed to setSmallIcon, so it is taken as the icon resource.
            final NotificationManager notificationManager = (NotificationManager) ContextCompat.getSystemService(context, NotificationManager.class);
            String channelName = context.getString(R.string.app_name);
            Notification notification = new NotificationCompat.Builder(context, channelName)
                    .setSmallIcon(notId)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).build();
            // Every call posts under the same tag and this fixed id, so a new notification
            // replaces one still showing instead of stacking.
            final int notifyId = 0x10086;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // from Android 8 a notification shows only in a channel
                notificationManager.createNotificationChannel(new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH));
            }
            notificationManager.notify(channelName, notifyId, notification);
            // Reports the posted notification to the analytics SDK with the same tag and id used
            // for notify.
            PushAutoTrackHelper.onNotify(notificationManager, channelName, notifyId, notification);
            // A background thread sleeps 2 seconds and then cancels by the same tag and id; an
            // interrupt only cuts the wait short and the cancel still runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);//在后台开启一个线程，2秒钟后关闭
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), notifyId);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the legacy int versionCode field; 0 comes back when the package is missing or the
     * lookup fails, so it cannot be told apart from a real code of 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Starts from an empty string that survives when the lookup fails; a package that declares no
     * version name can still yield null from the field.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getChannelName(Context context) {
        // Returns the process name that PackageUtils reports for this context; nothing here reads
        // a distribution channel.
        return PackageUtils.getProcessName(context);
    }

    /**
     * 获取应用程序图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // Null context, empty name, an unknown package or any load failure all give null rather
        // than an exception.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        final PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // loadLabel returns a CharSequence, turned into a String here; any failure, including
            // a null context, gives null.
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取本应用所在任务栈顶部 Activity 的类名
     */
    public static String getForegroundActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) ContextCompat
                .getSystemService(context, ActivityManager.class);
        // Asks for at most 10 tasks; on current platform releases getRunningTasks lists only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
        String pkg = context.getPackageName();
        ComponentName componentInfo = null;
        if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
            return null;
        }
        // If no task has this package at its top or base, appMinIndex stays 0 and the first task
        // in the list is used as a fallback.
        int appMinIndex = 0;
        int len = runningTaskInfos.size();
        for (int i = 0; i < len; i++) {
            ActivityManager.RunningTaskInfo info = runningTaskInfos.get(i);
            // A task counts when either its top or its base activity belongs to this package, and
            // the first such task wins.
            if (info.topActivity.getPackageName().equals(pkg) ||
                    info.baseActivity.getPackageName().equals(pkg)) {
                appMinIndex = i;
                break;
            }
        }
        componentInfo = runningTaskInfos.get(appMinIndex).topActivity;
        return componentInfo.getClassName();
    }

    /**
     * 判断APP是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) ContextCompat
                .getSystemService(context, ActivityManager.class);
        // Up to 50 tasks are scanned, and true comes back as soon as any of them has an activity
        // of this package on top, whatever its place in the list.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(50);
        String pkg = context.getPackageName();

        for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
            if (task.topActivity.getPackageName().equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将APP拉到前台
     */
    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : taskInfos) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                // Only the first task whose top activity is in this package is moved; if none
                // matches, nothing happens. moveTaskToFront needs the REORDER_TASKS permission.
                activityManager.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    /**
     * APP进程是否在前台
     */
    public static boolean isAppProcessForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            // Only a process ranked IMPORTANCE_FOREGROUND whose name equals the application's
            // declared process name counts, so another process of the app being in front does not
            // make this true.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    processInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isValidApkFile(Context context, String mPath) {
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo parses the file at mPath without installing it and returns
            // null when it cannot be parsed; GET_ACTIVITIES also loads the activity list.
            PackageInfo info = pm.getPackageArchiveInfo(mPath, PackageManager.GET_ACTIVITIES); // 得到包的信息
            if (info != null) {
                packageName = info.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        // The file counts as a valid APK only when parsing yielded a non-empty package name; a
        // parse failure or any exception gives false, never null.
        return !TextUtils.isEmpty(packageName);
    }

}
