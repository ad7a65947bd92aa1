/*
 * Vetoes an ad SDK's page launch while the app is in the background; the runnable itself is never
 * inspected.
 */
package com.syvetor.business.scenead;

import com.blankj.utilcode.util.AppUtils;

import unnamed.RunnableInterceptor;

/**
 * 广告 SDK 打开页面前的检查：应用不在前台时拦下，不从后台弹出页面
 */
public class ADSdkPageLaunchChecker implements RunnableInterceptor<Runnable> {

    @Override
    public boolean interceptRun(Runnable runnable) {
        return !AppUtils.isAppForeground();
    }
}
