package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * SDK 的运行配置：宿主应用、初始化参数和设备标识
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    private static Application application;
    private static InitParams params;
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static String activityEntrance;
    /** 下载类广告点击后是否跟踪安装 */
    private boolean installTrackEnabled;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    static void setApplication(Application app) {
        application = app;
    }

    static void setParams(InitParams initParams) {
        params = initParams;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static InitParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.debug;
    }

    public static boolean isDebugMode() {
        return params != null && params.debugMode;
    }

    public static String getProductId() {
        return params != null ? params.productId : null;
    }

    public static String getChannel() {
        return params != null ? params.channel : null;
    }

    static void setActivityEntrance(String entrance) {
        activityEntrance = entrance;
    }

    /** 启动入口，随广告请求上报 */
    public static String getActivityEntrance() {
        return activityEntrance;
    }

    public static void setCdid(String cdid) {
        mdidInfo.setCdid(cdid);
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    /** 宿主给的公共请求参数 */
    public static String getPreferredParam() {
        if (params == null || params.requestParamsProvider == null) {
            return null;
        }
        JSONObject json = params.requestParamsProvider.get();
        return json != null ? json.toString() : null;
    }

    /** 宿主没有给公共参数时使用 */
    public static String getDefaultParam() {
        return new JSONObject().toString();
    }

    public boolean isInstallTrackEnabled() {
        return installTrackEnabled;
    }

    public String getBaiduAppSid() {
        return params != null ? params.baiduAppSid : null;
    }

    public String getSigmobAppId() {
        return params != null ? params.sigmobAppId : null;
    }

    public String getSigmobAppKey() {
        return params != null ? params.sigmobAppKey : null;
    }

    public Class<?> getInterceptorClass() {
        return params != null ? params.interceptorClass : null;
    }

    public Class<?> getThirdPartyStatisticsClass() {
        return params != null ? params.thirdPartyStatisticsClass : null;
    }
}
