/*
 * Host-side facts and privacy switches that other modules read from the ad SDK; every method is a
 * getter with no arguments.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * 广告 SDK 对其他模块提供的信息
 */
public interface IModuleSceneAdService {
    Application getApplication();

    int getAppVersionCode();

    String getPrdId();

    boolean isDebug();

    int getNetMode();

    /** 还没有同意隐私协议，只做了预初始化 */
    boolean isOnlyPreInit();

    /** 不读取 android id */
    boolean isDisableAndroidId();

    /** 不上传的统计事件 */
    List<String> getFilterUploadEventList();
}
