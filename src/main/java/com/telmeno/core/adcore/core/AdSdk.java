/*
 * Static entry points for the host. initBase registers the service implementations and starts
 * tracking the foreground activity. preInit stores the Application and params in AdConfig, and
 * init does the same and then starts the reporting, ad-source, device-id, cdid, alarm and
 * install-tracking parts. The remaining methods forward to AdConfig or DeviceActivator, show the
 * privacy dialog, or show the cached slot configs for debugging.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.g;
import com.telmeno.core.support.SdkConfigService;
import com.telmeno.core.support.SupportService;
import com.telmeno.core.support.UserService;

import java.lang.ref.WeakReference;

/**
 * SDK 对宿主的入口
 */
public class AdSdk {
    /**
     * Held weakly so a destroyed activity can still be garbage collected.
     */
    private static WeakReference<Activity> topActivity;
    /**
     * Makes sure the lifecycle tracker is registered once even when initBase runs more than once.
     */
    private static boolean tracking;
    private static String testDeviceId;

    /** 宿主提供的打开开屏页的动作 */
    public interface OpenSplashCallback {
        void run();
    }

    /**
     * 初始化基础库：记录应用并跟踪前台页面
     *
     * @param preInit 是否为同意隐私协议前的预初始化
     */
    public static void initBase(Application application, boolean preInit) {
        if (!tracking) {
            tracking = true;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        AdConfig.setApplication(application);
        // Every call builds new service instances; preInit is handed to the scene-ad service.
        ServiceManager.registerService(IModuleSceneAdService.class, new ModuleSceneAdService(preInit));
        ServiceManager.registerService(ISupportService.class, new SupportService());
        ServiceManager.registerService(IUserService.class, new UserService());
        ServiceManager.registerService(ISdkConfigService.class, new SdkConfigService());
    }

    /** 同意隐私协议前的初始化：只保存参数 */
    public static void preInit(Application application, AdSdkParams config) {
        AdConfig.setApplication(application);
        AdConfig.setParams(config);
    }

    /** 完整初始化：保存参数并登记广告源 */
    public static void init(Application application, AdSdkParams config) {
        // Params are stored before any of the parts below are started.
        preInit(application, config);
        unnamed.SceneStatReporter.getInstance(application).init(new unnamed.EventFilterFactory().createFilter());
        AdSourceManager.getInstance().init();
        unnamed.DeviceIdManager.init(application);
        unnamed.CdidManager.getInstance().initSdk(application, config);
        unnamed.AlarmStats.start();
        unnamed.AdInstallTracker.getInstance().start3();
    }

    /** 隐私协议：已同意时直接继续，否则弹窗让用户选择 */
    public static void checkPrivacyAgreement(Activity activity, com.telmeno.core.privacyAgreement.PrivacyAgreementCallback callback) {
        // When already agreed, onAgreed runs at once, with no dialog and no onAction call.
        if (g.getInstance().isAgreed()) {
            callback.onAgreed();
            return;
        }
        InitParams params = AdConfig.getParams();
        // The dialog cannot be cancelled, so the user has to press one of its buttons.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(params != null ? params.appName : null)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Agreement is saved before the callbacks, so a later check skips the dialog.
                    g.getInstance().setAgreed(true);
                    // onAction codes used here: 0 dialog shown, 1 agreed, 2 declined.
                    callback.onAction(1);
                    callback.onAgreed();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    callback.onAction(2);
                    // Declining finishes the activity and onAgreed is not called.
                    activity.finish();
                })
                .create();
        dialog.show();
        // Reported after show, so code 0 means the dialog is on screen.
        callback.onAction(0);
    }

    /** 设备激活 */
    public static void activateDevice(int permission, DeviceActivateCallback callback) {
        DeviceActivator.getInstance().activate(AdConfig.getContext(), permission, callback);
    }

    /** 记录启动入口 */
    public static void setActivityEntrance(String entrance) {
        AdConfig.setActivityEntrance(entrance);
    }

    /** 调试用的测试设备号 */
    public static void setTestDeviceId(String deviceId) {
        testDeviceId = deviceId;
    }

    public static String getTestDeviceId() {
        return testDeviceId;
    }

    public static Context getContext() {
        return AdConfig.getContext();
    }

    public static MdidInfo getMdidInfo() {
        return AdConfig.getMdidInfo();
    }

    /** 产品 id */
    public static String getProductId() {
        return AdConfig.getProductId();
    }

    /** 渠道号 */
    public static String getChannel(Context context) {
        return AdConfig.getChannel();
    }

    /** 激活后归因的渠道，未激活时为配置的渠道 */
    public static String getActivityChannel() {
        // With no activation result the configured channel is returned instead.
        return DeviceActivator.getInstance().getActivateResult() != null ? DeviceActivator.getInstance().getActivateResult().activityChannel : AdConfig.getChannel();
    }

    /** 调试：显示已取得的广告位配置 */
    public static void showCachedConfigs(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(AdWorker.getCachedConfigs())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static Activity getTopActivity() {
        return topActivity != null ? topActivity.get() : null;
    }

    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set on both create and resume, so whichever activity was created or resumed last
            // counts as the top.
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the current top, so destroying a
            // background activity keeps the reference.
            if (getTopActivity() == activity) {
                topActivity = null;
            }
        }
    }
}
