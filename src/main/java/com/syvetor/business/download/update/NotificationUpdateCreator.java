/*
 * Offers an available update through a notification rather than a dialog. create registers a
 * receiver for two actions and posts an auto-cancelling notification: a tap sends one action and a
 * dismissal sends the other. The first broadcast unregisters the receiver, calls the base class's
 * confirm or cancel, and removes the notification by id. So create returns null, and the user's
 * choice arrives later.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseUpdateCreator;
import unnamed.UpdateInfo;

public class NotificationUpdateCreator extends BaseUpdateCreator {
    private static final String CONTENT_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DELETE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private UpdateInfo downloadInfo;
    /**
     * Package-private so the inner receiver can cancel the notification; showNotification sets
     * both before any broadcast can be handled.
     */
    NotificationManager notificationManager;
    int notificationId;
    /**
     * Created anew in each create call and kept so the same instance can be unregistered.
     */
    private RequestUpdateReceiver updateReceiver;

    @Override // unnamed.BaseUpdateCreator
    public Dialog create(Activity topActivity) {
        // Registration comes before the notification is shown, so its first broadcast has a
        // receiver.
        this.updateReceiver = new RequestUpdateReceiver();
        registerReceiver(topActivity);
        showNotification(topActivity);
        this.downloadInfo = this.downloadInfo;
        return null;
    }

    private void showNotification(Context context) {
        this.notificationManager = (NotificationManager) ContextCompat.getSystemService(context, NotificationManager.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // setAutoCancel(true) removes the notification on tap; the delete intent fires instead
        // when the user swipes it away.
        builder.setAutoCancel(true).setSmallIcon(R.mipmap.business_app_icon).setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setDeleteIntent(buildDeleteIntent(context)).setContentIntent(buildContentIntent(context));
        Notification notification = builder.build();
        // A random id for each call, so repeated create calls do not replace one another's
        // notification; Math.abs leaves Integer.MIN_VALUE negative.
        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        NotificationManager notificationManager = this.notificationManager;
        int i = this.notificationId;
        notificationManager.notify(i, notification);
        PushAutoTrackHelper.onNotify(notificationManager, i, notification);
    }

    private PendingIntent buildDeleteIntent(Context context) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(DELETE_ACTION);
        // Request code 100 and FLAG_CANCEL_CURRENT (268435456) are shared with the content intent,
        // and the differing actions keep the two PendingIntents apart.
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
        context.registerReceiver(this.updateReceiver, intentFilter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(this.updateReceiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {
        public RequestUpdateReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering at once limits handling to the first broadcast; a later tap or swipe
            // reaches no receiver.
            NotificationUpdateCreator.this.unregisterReceiver(context);
            // Only the matching action confirms; every other action, including the delete action,
            // cancels.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationUpdateCreator.this.confirm();
            } else {
                NotificationUpdateCreator.this.cancel();
            }
            NotificationUpdateCreator.this.notificationManager.cancel(NotificationUpdateCreator.this.notificationId);
        }
    }
}
