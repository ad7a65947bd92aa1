/*
 * Gathers the push module's operations behind one provider: hooks for the Application and for
 * activities, starting, resuming and stopping push, the push id, alias and registration, and
 * showing or handling notifications.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push module's service, as ServiceRouter hands it out by type.
 */
public interface IPushService extends IProvider {
    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void attachApplication(Application application);

    void prepareApplication(Application application);

    /**
     * Takes both a default and a given title and content, and passes style, image URL and voice
     * through to the implementation.
     */
    void showNotification(Context context, int id, PendingIntent pendingIntent, String defaultTitle, String defaultContent,
                          String title, String content, int style, String imageUrl, String voice);

    void startPush();

    void resumePush();

    void stopPush();

    String getPushId();

    void setAlias(String alias);

    void register(Context context);

    /**
     * 处理通知栏点击带来的推送内容
     */
    void handleNotification(String content);

    /**
     * 用户信息更新后同步推送信息
     */
    void updatePushInfo();
}
