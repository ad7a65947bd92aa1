/*
 * Asks the user to install a downloaded update through a notification instead of a dialog. create
 * registers a broadcast receiver for two actions, then posts a silent notification: a tap sends
 * one action and a dismissal sends the other. The first broadcast unregisters the receiver, calls
 * the base class's confirm or cancel depending on the action, and removes the notification by its
 * stored id. So create returns null, and the outcome comes later through the receiver.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import androidx.core.content.ContextCompat;

import unnamed.PackageUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseInstallCreator;

public class NotificationInstallCreator extends BaseInstallCreator {
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DELETE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The instance built in create is the one registered and later unregistered, so it must not be
     * replaced in between.
     */
    private RequestInstallReceiver installReceiver;
    private NotificationManager notificationManager;
    private int notificationId;

    @Override // unnamed.BaseInstallCreator
    public Dialog create(Activity activity) {
        this.installReceiver = new RequestInstallReceiver();
        registerReceiver(activity);
        showNotification(activity);
        return null;
    }

    private void showNotification(Context context) {
        this.notificationManager = (NotificationManager) ContextCompat.getSystemService(context, NotificationManager.class);
        int icon = DeviceUtils.isCustomRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // Vibration, lights and sound are all cleared so the notification stays silent.
        Notification.Builder builder = new Notification.Builder(context).setDefaults(8).setContentTitle(PackageUtils.getAppLabel(context, context.getPackageName())).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(icon).setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0}).setLights(0, 0, 0).setSound(null).setDeleteIntent(buildDeleteIntent(context)).setContentIntent(buildContentIntent(context)).setAutoCancel(false);
        // Channels exist from API 26; this one uses importance 4 (IMPORTANCE_HIGH) with its sound
        // and vibration cleared.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, 4);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            this.notificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        // Assigning flags replaces what the builder set: 16 is FLAG_AUTO_CANCEL, and 18 adds
        // FLAG_ONGOING_EVENT (2) for that device type.
        if (DeviceUtils.getDeviceType() == 5) {
            notification.flags = 18;
        } else {
            notification.flags = 16;
        }
        // A random id for each notification; Math.abs leaves Integer.MIN_VALUE negative, which
        // notify still accepts as an id.
        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        NotificationManager notificationManager = this.notificationManager;
        int i = this.notificationId;
        notificationManager.notify(i, notification);
        PushAutoTrackHelper.onNotify(notificationManager, i, notification);
    }

    private PendingIntent buildDeleteIntent(Context context) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(DELETE_ACTION);
        // Both intents use request code 100 and flag 268435456 (FLAG_CANCEL_CURRENT), but their
        // different actions keep them separate PendingIntents. PushAutoTrackHelper sees the intent
        // before the platform call and the result after it.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, deleteIntent, 268435456);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 100, deleteIntent, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(deletePendingIntent, context, 100, deleteIntent, 268435456);
        return deletePendingIntent;
    }

    private PendingIntent buildContentIntent(Context context) {
        Intent contentIntent = new Intent();
        contentIntent.setAction(CONTENT_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, contentIntent, 268435456);
        PendingIntent contentPendingIntent = PendingIntent.getBroadcast(context, 100, contentIntent, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(contentPendingIntent, context, 100, contentIntent, 268435456);
        return contentPendingIntent;
    }

    private void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONTENT_ACTION);
        intentFilter.addAction(DELETE_ACTION);
        context.registerReceiver(this.installReceiver, intentFilter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(this.installReceiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {
        public RequestInstallReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means only the first tap or dismissal is handled.
            NotificationInstallCreator.this.unregisterReceiver(context);
            // Only the one matching action confirms; any other action, including the delete
            // action, cancels.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationInstallCreator.this.confirm();
            } else {
                NotificationInstallCreator.this.cancel();
            }
            // Removes the notification by the id saved in showNotification, whichever action
            // arrived.
            NotificationInstallCreator.this.notificationManager.cancel(NotificationInstallCreator.this.notificationId);
        }
    }
}
