/*
 * Every channel operation goes to the PushChannel built in init. So init, or attachApplication or
 * prepareApplication, which only call it, must run before the other methods. startPush and
 * resumePush both call channel.start(). After register succeeds, updatePushInfo sets the account's
 * user id as the push alias; while no user is logged in it does nothing.
 */
package com.syvetor.business.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.download.update.DownloadNotificationFactory;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;

import pushchannel.PushChannel;
import unnamed.NotificationHelper;
import unnamed.PushLauncher;
import unnamed.ServiceRouter;

/**
 * 推送服务：经推送通道注册、设别名、开关推送；通知栏点击带来的推送内容交给 PushLauncher，通知由 NotificationHelper 显示。
 * 应用启动时登记。
 */
public class PushServiceImpl implements IPushService {
    private static final String TAG = PushServiceImpl.class.getSimpleName();

    private Context context;
    private PushChannel channel;

    @Override
    public void init(Context context) {
        // Keeps the application context, so the channel and dispatched pushes hold no activity.
        this.context = context.getApplicationContext();
        // Calling init again replaces the channel with a new one.
        channel = new PushChannel(this.context);
    }

    @Override
    public void attachActivity(Activity activity) {
        channel.attach(activity);
    }

    @Override
    public void detachActivity(Activity activity) {
        channel.detach(activity);
    }

    @Override
    public void attachApplication(Application application) {
        init(application);
    }

    @Override
    public void prepareApplication(Application application) {
        init(application);
    }

    @Override
    public void showNotification(Context context, int id, PendingIntent pendingIntent, String defaultTitle, String defaultContent,
                                 String title, String content, int style, String imageUrl, String voice) {
        // Uses the caller's context rather than the stored one, so this does not depend on init.
        NotificationHelper.getInstance(context).showNotification(context, DownloadNotificationFactory.createTask(), id, pendingIntent,
                defaultTitle, defaultContent, title, content, style, imageUrl, voice);
    }

    @Override
    public void startPush() {
        channel.start();
    }

    @Override
    public void resumePush() {
        channel.start();
    }

    @Override
    public void stopPush() {
        channel.stop();
    }

    @Override
    public String getPushId() {
        return channel.getPushId();
    }

    @Override
    public void setAlias(String alias) {
        // The alias callback's value is only written to the debug log.
        channel.setAlias(alias, value -> LogUtils.debug(TAG, value));
    }

    @Override
    public void register(Context context) {
        // 注册成功后把用户同步到推送
        channel.register(NetRequestParams.getDeviceId(context), pushId -> updatePushInfo());
    }

    @Override
    public void handleNotification(String content) {
        // Uses the stored application context, so init must have run first.
        PushLauncher.dispatchPush(context, content);
    }

    @Override
    public void updatePushInfo() {
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        // A null or empty user id leaves the alias unset.
        if (!TextUtils.isEmpty(userId)) {
            setAlias(userId);
        }
    }
}
