/*
 * Checks whether the app's notifications are enabled and opens a system settings screen where the
 * user can change that. The check chooses a method by API level. Below 19 it assumes notifications
 * are enabled. From 19 to 23 it reads the notification app-op by reflection, using two decoded
 * member names held in static fields. From 24 on it asks NotificationManagerCompat. The settings
 * launcher builds one of four intent forms, with a device-model match taking priority over API
 * level, and starts it from the given context.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class NotificationPermissionUtils {
    /**
     * Name of the AppOpsManager method called by reflection; it is looked up with two int
     * parameters and one String parameter.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of a field on AppOpsManager that is read by reflection to get the op code passed to
     * that method.
     */
    private static final String notificationOpFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean areNotificationsEnabled3(Context context) {
        long elapsedTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT < 19) {
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725414L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Below API 19 no check is made and notifications count as enabled.
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 the op mode is looked up on AppOpsManager by reflection.
            AppOpsManager mAppOps = (AppOpsManager) ContextCompat.getSystemService(context, AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            int i = -1;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Reads the op code from the field, which works only for a static field because
                // the argument to get is then ignored. It then calls the method with that code,
                // the app uid and the package name, and the returned Integer becomes the mode.
                i = (Integer) appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class).invoke(mAppOps, ((Integer) appOpsClass.getDeclaredField(notificationOpFieldName).get(Integer.class)).intValue(), Integer.valueOf(uid), pkg);
            } catch (Exception e) {
                e.printStackTrace();
                long endTime = System.currentTimeMillis();
                if (endTime - elapsedTime > 1689064725414L) {
                    System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any reflection failure, such as a missing method or field, is reported as
                // notifications disabled.
                return false;
            }
            // Mode 0 equals AppOpsManager.MODE_ALLOWED; every other mode counts as disabled.
            boolean noAppsTips = i == 0;
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725414L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return noAppsTips;
        }
        // From API 24 the support library reports the app-wide notification switch directly.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return areNotificationsEnabled;
    }

    public static void openNotificationSettings(Context context) {
        long elapsedTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which is needed when the
        // context is not an Activity.
        intent.addFlags(268435456);
        // The model check comes first, so a matching device uses the data-URI form whatever its
        // API level.
        if (isMatchingModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // From API 26 the app is identified by package and uid extras rather than by a data
            // URI.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            // API 22 through 25 use the same extras form as the branch above, with separately
            // decoded action and keys.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            // API 21 and below use a URI built from a decoded scheme and the package name.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // startActivity throws ActivityNotFoundException if no activity handles the intent, and
        // nothing here catches it.
        context.startActivity(intent);
        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isMatchingModel() {
        long elapsedTime = System.currentTimeMillis();
        // Exact, case-sensitive comparison of Build.MODEL with one decoded model name.
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }
}
