/*
 * Builds and posts the app's notifications and manages their Android O+ channels through one
 * process-wide instance holding the NotificationManager. showNotification substitutes nameToken
 * and idToken in the title and text, then sends styles one and two to a custom RemoteViews layout,
 * whose image Glide loads on a worker before posting, and builds a standard notification for
 * everything else. On O and later each posting path makes sure a channel exists and sets it on the
 * builder before build. Each notify call here is followed by a PushAutoTrackHelper.onNotify call
 * with the same manager and notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile NotificationHelper instance;

    /**
     * cancelAll and ensureChannel skip their work when the system service lookup returned null.
     */
    private final NotificationManager notificationManager;

    /**
     * Style codes for showNotification: one and two pick the custom layout with the image on the
     * right or on the left, and three drops the large icon from the standard layout.
     */
    private final int STYLE_ONE = 1;
    private final int STYLE_TWO = 2;
    private final int STYLE_THREE = 3;

    /**
     * Compared with the voice argument in getSoundUri to choose a bundled raw sound.
     */
    private final String iphoneSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced in the title and text by the saved id and by a decoded id string.
     */
    private final String nameToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String idToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) 
                ContextCompat.getSystemService(context, NotificationManager.class);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    // 创建通知渠道
    public void createChannel(NotificationConfig config) {
        // enableAgain true deletes and recreates an existing channel with this id; false for the
        // mute flag gives it the default sound.
        ensureChannel(config, true, false);
    }

    public void notifyWithDefaultTag(int id, NotificationConfig config, Notification.Builder builder, boolean isAgain, boolean sticky) {
        notifyWithTag(null, id, config, builder, isAgain, sticky);
    }

    // 发送通知
    public void notifyWithTag(String tag, int id, NotificationConfig config, Notification.Builder builder, boolean isAgain, boolean sticky) {
        // Android O and later drop notifications without a valid channel, so the channel is
        // ensured and set on the builder before build(). isAgain forces recreation and sticky
        // silences the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(config, isAgain, sticky);
            builder.setChannelId(config.channelId);
        }
        Notification notification = builder.build();
        // A null tag, as used by notifyWithDefaultTag, makes the id alone identify the
        // notification.
        notificationManager.notify(tag, id, notification);

        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    // 适配通知渠道
    public void ensureChannel(NotificationConfig config, boolean enableAgain, boolean mute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String channelId = config.channelId;
            String channelName = config.channelName;

            // Three outcomes: no channel yet, so one is created; the channel exists and
            // enableAgain is true, so it is deleted and recreated, since the system keeps an
            // existing channel's sound and vibration; or it exists and enableAgain is false, so it
            // is left unchanged.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                applyChannelSettings(mute, channel);

                notificationManager.createNotificationChannel(channel);
            } else if (enableAgain) {
                notificationManager.deleteNotificationChannel(channelId);

                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                applyChannelSettings(mute, channel);

                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * With the flag true the channel has no sound, lights or vibration; with false it gets the
     * default notification sound with lights and vibration turned on.
     */
    private void applyChannelSettings(boolean sticky, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (sticky) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!sticky);
            channel.enableVibration(!sticky);
        }
    }

    /**
     * defaultTitle and defaultText are used only when title or text is empty; otherwise both are
     * overwritten with the substituted title and text. voice must not be null, because getSoundUri
     * calls equals on it.
     */
    public void showNotification(final Context context, NotificationConfig config, int notificationId, PendingIntent pendingIntent, String defaultTitle, String defaultText, String title, String text, final int style, final String imgUrl, String voice) {
        final Uri sound = getSoundUri(context, voice);

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
            /**
             * 名称+id替换
             */
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A saved id, when present, replaces the decoded fallback name.
            String saveName = AppPrefs.getInstance().getSavedId();
            if (!TextUtils.isEmpty(saveName)) {
                name = saveName;
            }

            String guId = StringDecoder.decode(new byte[]{}, new byte[]{});

            IAccountService accountService = ServiceRouter.getInstance().getAccountService();

            // replace swaps every occurrence of the token, not just the first.
            if (title.contains(nameToken)) {
                title = title.replace(nameToken, name);
            }
            if (title.contains(idToken)) {
                title = title.replace(idToken, guId);
            }
            if (text.contains(nameToken)) {
                text = text.replace(nameToken, name);
            }
            if (text.contains(idToken)) {
                text = text.replace(idToken, guId);
            }
            defaultTitle = title;
            defaultText = text;

            // Styles one and two return here; any other style, or an empty title or text, falls
            // through to the standard builder.
            if (style == STYLE_ONE || style == STYLE_TWO) {
                showCustomNotification(context, config, notificationId, pendingIntent, title, text, style, imgUrl, sound);
                return;
            }
        }

        final Notification.Builder notificationBuilder = buildNotification(context, pendingIntent, sound);

        notificationBuilder.setContentTitle(Html.fromHtml(defaultTitle));
        notificationBuilder.setContentText(Html.fromHtml(defaultText));
        // Style three is shown without the large app icon.
        if (style != STYLE_THREE) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        final NotificationManager manager = (NotificationManager) ContextCompat.getSystemService(context, NotificationManager.class);
        bindChannel(config, sound, notificationBuilder, manager);
        // The flags assigned below replace everything build() set, so FLAG_AUTO_CANCEL is set
        // again explicitly; FLAG_ONGOING_EVENT stops the user from swiping the notification away.
        final Notification notification = notificationBuilder.build();
        // 特定机型设为常驻通知
        if (DeviceUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        manager.notify(notificationId, notification);

        PushAutoTrackHelper.onNotify(manager, notificationId, notification);
    }

    private void showCustomNotification(final Context context, NotificationConfig config, final int notificationId, final PendingIntent pendingIntent, final String title, final String text, final int style, final String imageUrl, Uri sound) {

        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(text));
        final int imageId;
        // STYLE_ONE shows only the right image view and STYLE_TWO only the left; imageId records
        // which view gets the downloaded bitmap, with 0 meaning none.
        switch (style) {
            case STYLE_ONE:
                imageId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case STYLE_TWO:
                imageId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                imageId = 0;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Title and content take custom colors when the system's default text color is far from
        // black; any failure in that check is printed and the layout's own colors stay.
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Notification.Builder notificationBuilder = buildNotification(context, pendingIntent, sound);

        notificationBuilder.setContent(remoteViews);


        final NotificationManager manager = (NotificationManager) ContextCompat.getSystemService(context, NotificationManager.class);


        bindChannel(config, sound, notificationBuilder, manager);
        final Notification notification = notificationBuilder.build();
        // The custom notification is always ongoing and auto-cancel, unlike the standard path,
        // where ongoing depends on the device type.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // With an image view and a URL, posting waits until Glide finishes on a worker. The same
        // notification is posted on success and on failure, so a failed load still shows the text.
        if (imageId != 0
                && !TextUtils.isEmpty(imageUrl)) {
            MainThreadPoster.postToWorker(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    if (manager != null) {
                                        manager.notify(notificationId, notification);

                                        PushAutoTrackHelper.onNotify(manager, notificationId, notification);
                                    }
                                    // Returning false lets Glide go on with its normal failure
                                    // handling.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // The bitmap goes into remoteViews before the notify that
                                    // follows.
                                    remoteViews.setImageViewBitmap(imageId, resource);
                                    if (manager != null) {
                                        manager.notify(notificationId, notification);

                                        PushAutoTrackHelper.onNotify(manager, notificationId, notification);
                                    }
                                    // Returning true tells Glide the resource is handled, so no
                                    // target receives it.
                                    return true;
                                }
                            })
                            .submit();
                }
            });
        } else {
            if (manager != null) {
                manager.notify(notificationId, notification);

                PushAutoTrackHelper.onNotify(manager, notificationId, notification);
            }
        }
    }

    /**
     * 创建一个基本通知
     */
    private Notification.Builder buildNotification(Context context, PendingIntent pendingIntent, Uri sound) {
        // The business_app_icon_small drawable is kept only when DeviceUtils reports a custom ROM;
        // otherwise the white variant is used.
        int icon = R.drawable.business_app_icon_small;
        if (!DeviceUtils.isCustomRom()) {
            icon = R.drawable.business_app_icon_small_white;
        }
        // PRIORITY_MAX and the builder's sound matter before Android O; from O on, the channel's
        // importance and sound apply instead.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setSound(sound)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike ensureChannel, this always calls createNotificationChannel with IMPORTANCE_HIGH. When
     * a channel with this id already exists, the system keeps its sound and does not raise its
     * importance, so these settings only take effect for a new channel.
     */
    private void bindChannel(NotificationConfig config, Uri sound, Notification.Builder notificationBuilder, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = config.channelId;
            String channelName = config.channelName;
            NotificationChannel defaultNotificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(sound, defaultNotificationChannel);
            manager.createNotificationChannel(defaultNotificationChannel);
            notificationBuilder.setChannelId(config.channelId);
        }
    }

    /**
     * 设置某个渠道的声音
     */
    private void setChannelSound(Uri sound, NotificationChannel defaultNotificationChannel) {
        // Without a custom sound the channel keeps its default sound.
        if (sound == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 如果 Notification 有声音 Channel 也必须有声音
            defaultNotificationChannel.setSound(sound, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * Builds a resource URI from a decoded prefix, the package name, a decoded separator and the
     * raw resource id; any other voice gives null.
     */
    private Uri getSoundUri(Context context, String soundType) {
        Uri sound;
        if (soundType.equals(iphoneSoundKey)) {
            sound = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundType.equals(goldSoundKey)) {
            sound = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else {
            sound = null;
        }
        return sound;
    }

    /**
     * 判断是否深色的通知背景
     */
    private boolean isDarkBackground(Context context) {
        // Text whose color is not within distance 180 of black is taken to sit on a dark
        // background.
        if (isColorSimilar(Color.BLACK, getDefaultTextColor(context))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds an empty notification only to get the system content layout: contentView before N and
     * createContentView from N on. The layout is inflated to read the color of android.R.id.title,
     * and findTextColor scans every TextView when the title view is missing.
     */
    private int getDefaultTextColor(Context context) {
        int color;
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();

        RemoteViews remoteViews;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            remoteViews = notification.contentView;
        } else {
            remoteViews = builder.createContentView();
        }
        int layoutId = remoteViews.getLayoutId();

        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView titleTV = inflate.findViewById(android.R.id.title);
        if (titleTV != null) {
            color = titleTV.getCurrentTextColor();
        } else {
            color = findTextColor(inflate);
        }
        return color;
    }

    /**
     * Alpha is forced to opaque, then a Euclidean RGB distance below 180 counts as similar. Black
     * against 0xFF757575 gives sqrt(3·117²) ≈ 202.6, so not similar; against 0xFF646464 it gives
     * sqrt(3·100²) ≈ 173.2, so similar.
     */
    private boolean isColorSimilar(int colorA, int colorB) {
        int color = 0xff000000;

        colorA = colorA | color;
        colorB = colorB | color;
        int rA = Color.red(colorA);
        int gA = Color.green(colorA);
        int bA = Color.blue(colorA);

        int rB = Color.red(colorB);
        int gB = Color.green(colorB);
        int bB = Color.blue(colorB);

        double sqrtRed = (rA - rB) * (rA - rB);
        double sqrtGreen = (gA - gB) * (gA - gB);
        double sqrtBlue = (bA - bB) * (bA - bB);

        double value = Math.sqrt(sqrtRed + sqrtGreen + sqrtBlue);
        return value < 180.0;
    }

    /**
     * Breadth-first walk through nested ViewGroups. It returns 0 when no non-white TextView is
     * found, and isColorSimilar treats 0 as black, so isDarkBackground then reports false.
     */
    private int findTextColor(ViewGroup viewGroup) {
        int color = 0;
        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(viewGroup);
        while (queue.size() > 0) {
            ViewGroup remoteView = queue.getFirst();
            for (int i = 0; i < remoteView.getChildCount(); i++) {
                if (remoteView.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) remoteView.getChildAt(i));
                } else if (remoteView.getChildAt(i) instanceof TextView) {
                    // 记录非白色的文本颜色，后找到的覆盖先找到的
                    if (((TextView) remoteView.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        color = ((TextView) remoteView.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Removes the head just read with getFirst, which keeps the walk in breadth-first
            // order.
            queue.remove(remoteView);
        }
        return color;
    }
}
