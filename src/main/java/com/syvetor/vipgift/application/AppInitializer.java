/*
 * Brings up routing, analytics, the ad SDK, share, crash reporting, push and the WebView cache in
 * a fixed order at startup. init first runs the crash-report config and then
 * ConfigInitializer.init, which sets the debug switch and pre-initializes UMConfigure before
 * anything here reads them. The second stage, initUmeng, runs either from init when AppPrefs
 * reports isOptedOut or later from onPrivacyAgreed. The sdkInitialized flag stops onPrivacyAgreed
 * from repeating that stage. Ad SDK parameters are built lazily into a static field, and both the
 * pre-init and the full init use them.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.MetaDataUtils;
import unnamed.PackageUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReportConfig;
import com.syvetor.business.download.update.DownloadNotificationFactory;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelJudge;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSdkParams;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.deviceActivate.g;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

import unnamed.AdSwitch;
import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;
import unnamed.MainThreadPoster;

public class AppInitializer extends ConfigInitializer {
    private final boolean useProxy = false;
    /**
     * Set just before the second stage starts. onPrivacyAgreed checks it, so that stage does not
     * start again after init or after an earlier agreement.
     */
    private boolean sdkInitialized = false;
    /**
     * Filled on the first getAdConfig call and reused afterwards, so the channel, debug and
     * net-mode values it holds are read only once per process.
     */
    private static AdSdkParams adConfig;
    // the preferences hold their change listeners weakly: kept here, the crash-report switch keeps working
    private final CrashReportConfig crashReportConfig = new CrashReportConfig();

    public AppInitializer(Application application) {
        super(application);
    }

    @Override
    public void init() {
        crashReportConfig.init(application);
        // super.init sets the AdSwitch debug flag and calls UMConfigure.preInit. It must run
        // before initAdSdk, initWebViewCache and initUmeng, which read AdSwitch.isDebug or call
        // UMConfigure.init.
        super.init();

        // 初始化路由
        initRouter();

        // syncVipInfo runs here on every startup and again at the end of initUmeng, so a startup
        // that reaches the second stage inside init requests it twice.
        ServiceRouter.getInstance().getMainService().syncVipInfo();

        DisplayUtils.init(application);
        SensorsAnalyticsHelper.initSensorsAnalytics(application);
        application.registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // 预加载 SP 参数
        MainThreadPoster.postToWorker(SpStore::initAll);

        AppPrefs.getInstance().checkInstallState();

        // Only the ad SDK base library and preInit run at this point. The full AdSdk.init happens
        // later, in trackLaunch inside the second stage.
        AppInitializer.this.initAdSdk();

        // When isOptedOut is true, the flag is set first and the second stage runs now, so a later
        // onPrivacyAgreed stops at its guard. This path does not call enableDataCollect or
        // identify; only onPrivacyAgreed does that. Otherwise the second stage waits for
        // onPrivacyAgreed.
        if (AppPrefs.getInstance().isOptedOut()) {
            sdkInitialized = true;
            initUmeng();
        }

        // 初始化 web 缓存
        initWebViewCache();
    }

    private void initWebViewCache() {
        final MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        // Both cache directories sit under getCacheDir. The size uses long arithmetic: 100 × 1024
        // × 1024 = 104,857,600 bytes. The connect and read timeouts are both 20 seconds.
        builder.setCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setDynamicCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(100L * 1024 * 1024) // 缓存大小 100M
                .setConnectTimeoutSecond(20L)
                .setReadTimeoutSecond(20L)
                .setCacheType(CacheType.FORCE);

        final CacheExtensionConfig extensionConfig = new CacheExtensionConfig();
        extensionConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        extensionConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheExtensionConfig(extensionConfig);
        // Cache debug output follows AdSwitch.isDebug, which super.init has already set by the
        // time this runs.
        builder.setDebug(AdSwitch.isDebug());

        // 初始化
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Public and static so that initUmeng can post it to the main thread by method reference. It
     * makes UMShareAPI require authorization when fetching user info, then registers the WeChat,
     * WeChat file provider, QQ Zone and Sina Weibo keys from AppConfig.
     */
    public static void configureShare() {
        UMShareAPI.get(SystemHelper.getApplication());
        final UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(SystemHelper.getApplication()).setShareConfig(config);
        PlatformConfig.setWeixin(AppConfig.settingB, AppConfig.settingC);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppConfig.settingF, AppConfig.settingG);
        PlatformConfig.setSinaWeibo(AppConfig.settingH, AppConfig.settingI, AppConfig.settingJ);
    }

    private void initRouter() {
        // ARouter.getInstance needs init to have run first, so this call must come before
        // addRouteGroup.
        ARouter.init(application);
        // ARouter's own autowiring route: a device finds its group by scanning the dex, a host without one does not
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    /**
     * Second stage, in order: share setup is posted to the main thread, trackLaunch finishes the
     * ad SDK, and UMConfigure.init gets the metadata app key, channel and push secret.
     * Crash-report version data is then set, VIP info is loaded or synced, and push setup comes
     * last.
     */
    private void initUmeng() {
        MainThreadPoster.postToMain(AppInitializer::configureShare);
        trackLaunch();

        // 初始化友盟
        String umAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf turns a null channel into the text "null" rather than passing null to
        // UMConfigure.init.
        String umChannel = String.valueOf(ChannelUtil.getChannel(SystemHelper.getApplication()));
        UMConfigure.init(
                SystemHelper.getApplication(),
                umAppKey,
                umChannel,
                UMConfigure.DEVICE_TYPE_PHONE,
                AppConfig.umengPushSecret
        );
        final String versionCode = Integer.toString(PackageUtils.getVersionCode(SystemHelper.getApplication(),SystemHelper.getApplication().getPackageName()));
        final String s = PackageUtils.getVersionName(SystemHelper.getApplication(),SystemHelper.getApplication().getPackageName());
        // versionCode and s come from the installed package. versionName is the AppPrefs retry
        // count in debug mode, or AppConfig.defaultVersionCode otherwise. For example, with debug
        // off and defaultVersionCode 5, UMCrash.setAppVersion receives (package version name, "5",
        // package version code).
        final String versionName = Integer.toString(AdSwitch.isDebug() ? AppPrefs.getInstance().getRetryCount() : AppConfig.defaultVersionCode);
        UMCrash.setAppVersion(s, versionName, versionCode);
        // The crash callback returns a decoded prefix followed by that same versionName, so every
        // report it adds to carries the value.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName;
            }
        });
        // loadVipInfo runs only when the account service holds a non-empty token and AppPrefs does
        // not report isDateExpired. syncVipInfo below runs either way.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())
                && !AppPrefs.getInstance().isDateExpired()) {
            ServiceRouter.getInstance().getMainService().loadVipInfo();
        }
        ServiceRouter.getInstance().getMainService().syncVipInfo();
        // Push setup comes last, and it may return early on missing meta-data without affecting
        // the steps above.
        initPush();
    }

    /**
     * The guard, together with the flag being set before initUmeng, makes this return at once on a
     * repeated call or after init already ran the second stage. On the first real call it also
     * turns on SensorsData collection and sets the user identity.
     */
    public void onPrivacyAgreed() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        AppPrefs.getInstance().markShown();
        AppInitializer.this.initUmeng();
        // sensorsdata 可以收集数据了
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The identity is AppConfig.settingN, then a decoded separator, then the device id from
        // NetRequestParams, so it stays the same as long as those inputs do not change.
        SensorsDataAPI.sharedInstance().identify(AppConfig.settingN +
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + NetRequestParams.getDeviceId(SystemHelper.getApplication()));
    }

    /**
     * Runs on every startup, whatever the agreement state: initBase with true, then preInit with
     * the cached params. In debug mode the NetRequestParams device id is also registered as the
     * test device.
     */
    private void initAdSdk() {
        // 初始化广告SDK基础库
        AdSdk.initBase(application, true);
        // 初始化广告SDK
        AdSdk.preInit(application, getAdConfig());
        if (AdSwitch.isDebug()) {
            AdSdk.setTestDeviceId(NetRequestParams.getDeviceId(application));
        }
    }

    /**
     * Tracks a launch event carrying the channel, then completes the ad SDK. It calls initBase
     * with false and the full AdSdk.init with the same cached params preInit received, then
     * initializes SessionManager and installs the page-launch checker as the AppPrefs listener.
     */
    private static void trackLaunch() {
        String channel = ServiceRouter.getInstance().getAccountService().getChannel();
        // The account service's channel is used first, with ChannelUtil's channel as the fallback
        // when it is null or empty.
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtil.getChannel(SystemHelper.getApplication());
        }
        try {
            JSONObject propertyJson = new JSONObject();
            propertyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), propertyJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdSdk.initBase(SystemHelper.getApplication(), false);
        AdSdk.init(SystemHelper.getApplication(), getAdConfig());
        com.telmeno.core.support.api.SessionManager.getInstance().init(SystemHelper.getApplication());
        AppPrefs.getInstance().setListener(new ADSdkPageLaunchChecker());
    }

    private static AdSdkParams getAdConfig() {
        // Built only while the field is null. Net mode maps isTypeOne to 0, otherwise isTypeTwo to
        // 2, otherwise 1; for example, with only isTypeTwo true the SDK gets 2. openSplash and
        // buildAdExtras are registered as callbacks and AdStatistics as the statistics class. The
        // known-channel flag becomes 1 or 0, and the channel data is read at build time.
        if (adConfig == null) {
            adConfig = AdSdkParams.builder()
                    .setDebug(AdSwitch.isDebug()).setNetMode(NetRequestParams.isTypeOne() ? 0 : NetRequestParams.isTypeTwo() ? 2 : 1).setProductId(AppConfig.settingM)
                    .b(AppConfig.settingX).c(AppConfig.settingY).d(AppConfig.settingY).Q(AppConfig.settingZ)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setChannel(ChannelUtil.getChannel(SystemHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .setConfigVersion(AppConstants.configVersion)
                    .setAppName(SystemHelper.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .setOpenSplashCallback(AppInitializer::openSplash)
                    .g(AppConfig.settingB2).h(AppConfig.settingC2)
                    .setWxAppId(AppConfig.settingB)
                    .setRequestParamsProvider(AppInitializer::buildAdExtras)
                    .setExtension(null)
                    .aj(SystemHelper.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(AppConfig.settingM2)
                    .setBaiduAppSid(AppConfig.settingT).setSigmobAppId(AppConfig.settingU).setSigmobAppKey(AppConfig.settingV).j(AppConfig.settingW).k(AppConfig.settingX2).l(AppConfig.settingY2).K(AppConfig.settingZ2).L(AppConfig.settingAa).M(AppConfig.settingAb).P(AppConfig.settingAc)
                    .O(AppConfig.settingAd)
                    .ai(AppConfig.settingAe)
                    .ah(AppConfig.settingAf)
                    .C(AppConfig.settingAg)
                    .f(AppConfig.settingIUpper)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}))).setUmengPushSecret(AppConfig.umengPushSecret)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .L(AppConfig.settingAa).M(AppConfig.settingAb)
                    .setLaunchActivityClass(MainActivity.class)
                    .setInterceptorClass(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setDebugMode(AdSwitch.isDebug()).b(true).setThirdPartyStatisticsClass(AdStatistics.class)
                    .setAllowedChannel(ChannelUtils.isAllowedChannel())
                    .setKnownChannel(ChannelUtils.isKnownChannel()?1:0)
                    .g(0).setChannelList(ChannelUtils.getChannelList()).setPrejudgeNatureHandler(new NatureChannelJudge())
                    .setChannelTitle(ChannelChecker.getChannelTitle(SystemHelper.getApplication())).setTrustedPackages(ChannelChecker.getTrustedPackages())
                    .setChannelId(ChannelChecker.getChannelId())
            .build();
        }
        return adConfig;
    }

    private static void openSplash() {
        // Splash callback for the ad SDK. It asks LoginManager to log in with a decoded string,
        // the application context and no callback.
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemHelper.getApplication(), null);
    }
    private static JSONObject buildAdExtras() {
        // Request-params provider for the ad SDK. It builds the full parameter JSON with false as
        // the second flag and, as the third, the negation of g.getInstance().isAgreed(), evaluated
        // each time the provider is called.
        return NetRequestParams.buildFullParams(SystemHelper.getApplication() , false , !g.getInstance().isAgreed());
    }
    /**
     * Push starts only when the package meta-data holds a non-empty value under a decoded key.
     * Otherwise the method returns before any push or notification work.
     */
    private void initPush() {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            // A lookup failure is printed and leaves applicationInfo null, which the check below
            // turns into an early return.
            e.printStackTrace();
        }

        if (applicationInfo == null) {
            return;
        }
        String channel = applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(channel)) {
            return;
        }

        IPushService pushService = ServiceRouter.getInstance().getPushService();
        // 初始化推送
        pushService.init(application);

        // 初始化app下载的时候通知通道
        NotificationHelper.getInstance(application).ensureChannel(DownloadNotificationFactory.createTask(), true, true);

        // Registration comes after pushService.init and after the download notification channel
        // exists, so the service is initialized before it registers.
        pushService.register(SystemHelper.getApplication());
    }
}
