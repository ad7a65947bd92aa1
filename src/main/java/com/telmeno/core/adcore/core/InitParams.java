/*
 * Holds the host's init values in package-private fields, which AdSdkParams.Builder writes
 * directly and this package reads, with a few public getters for others. Values without a named
 * field sit in extras under "methodName:type" keys. userId is the only field with a public setter,
 * so it alone can be changed from outside the package after init.
 */
package com.telmeno.core.adcore.core;

import java.util.List;

/**
 * 宿主初始化 SDK 时给的参数，由 {@link AdSdkParams} 的构造器填入。
 * 只在宿主一侧有名字的值（各广告平台的 id、第三方 key 等）按构造器的方法名保存。
 */
public class InitParams {
    boolean debug;
    boolean debugMode;
    boolean logToFileEnabled;
    /**
     * 0 when the host never calls setNetMode.
     */
    int netMode;
    String productId;
    String channel;
    String appName;
    /**
     * Text converted from the int given to setConfigVersion.
     */
    String configVersion;
    String baiduAppSid;
    String sigmobAppId;
    String sigmobAppKey;
    String wxAppId;
    String userId;
    Class<?> launchActivityClass;
    Class<?> interceptorClass;
    Class<?> thirdPartyStatisticsClass;
    AdSdk.OpenSplashCallback openSplashCallback;
    RequestParamsProvider requestParamsProvider;
    InitExtension extension;
    boolean allowedChannel;
    int knownChannel;
    List<String> channelList;
    List<String> trustedPackages;
    String channelTitle;
    String channelId;
    /**
     * No Builder method writes this or cdidCallback, and the same holds for logToFileEnabled.
     */
    String shuzilmAppKey;
    unnamed.CdidCallback cdidCallback;
    unnamed.PrejudgeNatureHandler prejudgeNatureHandler;
    /** 构造器其余方法给的值，键为方法名 */
    final java.util.Map<String, Object> extras = new java.util.HashMap<>();

    public String getChannel() {
        return channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** 宿主配置的渠道标识（构造器的 setChannelId） */
    public String getCustomChannel() {
        return channelId;
    }

    public Class<?> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getShuzilmAppKey() {
        return shuzilmAppKey;
    }

    public unnamed.CdidCallback getCdidCallback() {
        return cdidCallback;
    }

    /** 宿主在激活定下前对是否自然量的判断 */
    public unnamed.PrejudgeNatureHandler getPrejudgeNatureHandler() {
        return prejudgeNatureHandler;
    }

    public boolean isLogToFileEnabled() {
        return logToFileEnabled;
    }
}
