/*
 * Shows a download as a system notification. createListener gives each download a new callback.
 * Its constructor builds a Notification.Builder, creates a silent high-importance channel on
 * Android O and later, and posts the first notification under a random id. onStart and onProgress
 * rebuild from the shared builder and re-post under that same id, so the entry is replaced in
 * place. onError and onFinish cancel it, and onFinish then hands the top activity to the update
 * manager's completion handler.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import unnamed.PackageUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.DownloadUiProvider;
import unnamed.NotificationConfig;

public class DownloadNotificationFactory extends DownloadUiProvider {
    /**
     * Both decoded constants are read by createTask to build the notification config.
     */
    public static final String taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String taskGroup = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static NotificationConfig createTask() {
        return new NotificationConfig(taskName, taskGroup);
    }

    @Override
    public DownloadListener createListener(DownloadTask config, Activity activity) {
        // The task config is not used here. Each call returns a new callback, and constructing it
        // already posts a notification.
        return new DownloadNotificationCallback(activity);
    }

    /**
     * notificationId is fixed once, so every later notify replaces the same entry. progress holds
     * the last percent shown and starts at 0.
     */
    private class DownloadNotificationCallback implements DownloadListener {
        NotificationManager notificationManager;
        Notification.Builder builder;
        int notificationId;
        int progress;

        DownloadNotificationCallback(Activity activity) {
            notificationManager = (NotificationManager) ContextCompat.getSystemService(activity, NotificationManager.class);
            int smallIcon = R.drawable.business_app_icon_small;
            // Custom ROMs get the regular small icon and other devices get the white one.
            smallIcon = DeviceUtils.isCustomRom() ? smallIcon : R.drawable.business_app_icon_small_white;
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(PackageUtils.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(smallIcon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0L})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Channels exist from API 26. The builder must name a created channel or the system
            // will not show the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Device type 5 also keeps the notification ongoing
            if (DeviceUtils.getDeviceType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // A random id for each callback keeps downloads running at the same time from
            // replacing each other's notification.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            NotificationManager nm = notificationManager;
            int id = notificationId;
            nm.notify(id, notification);
            // Each post is reported to the analytics SDK's push tracking, so every notify in this
            // class is paired with this call.
            PushAutoTrackHelper.onNotify(nm, id, notification);
        }

        @Override
        public void onStart() {
            NotificationManager nm = notificationManager;
            int id = notificationId;
            // A rebuilt notification carries only the builder's settings. The flags assigned in
            // the constructor applied to the first post alone.
            Notification notification = builder.build();
            nm.notify(id, notification);
            PushAutoTrackHelper.onNotify(nm, id, notification);
        }

        @Override
        public void onProgress(long cur, long all) {
            // For example, cur=512 and all=2048 give 0.25*100 = 25. With all=0, cur=0 gives NaN,
            // which casts to 0; any other cur gives infinity, which casts to Integer.MAX_VALUE.
            int percent = (int) ((cur * 1.0f / all) * 100);
            // Only redraw when the percentage grows
            if (progress < percent) {
                progress = percent;
                // A fixed max of 100 maps percent straight onto the bar, and false keeps the bar
                // determinate.
                builder.setProgress(100, percent, false);
                {
                    NotificationManager nm = notificationManager;
                    int id = notificationId;
                    Notification notification = builder.build();
                    nm.notify(id, notification);
                    PushAutoTrackHelper.onNotify(nm, id, notification);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            notificationManager.cancel(notificationId);
        }

        @Override
        public void onFinish(File apk) {
            notificationManager.cancel(notificationId);

            // Completion is handed over with whichever activity is on top now, not the activity
            // captured when the callback was created.
            updateManager.getCompletionHandler().handle(ActivityUtils.getTopActivity());
        }


    }
}
