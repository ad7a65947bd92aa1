/*
 * Answers other modules' queries about the ad SDK by reading AdConfig's static state, so AdConfig
 * must hold the application and params before these answers mean anything. The onlyPreInit flag,
 * fixed at construction, is returned by both isOnlyPreInit and isDisableAndroidId.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.pm.PackageManager;

import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.Collections;
import java.util.List;

/**
 * 广告 SDK 对其他模块提供的信息，初始化时登记
 */
class ModuleSceneAdService implements IModuleSceneAdService {
    private final boolean onlyPreInit;

    ModuleSceneAdService(boolean onlyPreInit) {
        this.onlyPreInit = onlyPreInit;
    }

    @Override
    public Application getApplication() {
        return AdConfig.getApplication();
    }

    @Override
    public int getAppVersionCode() {
        Application app = AdConfig.getApplication();
        try {
            // Falls back to 0 if the package manager cannot find this app's own package.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public String getPrdId() {
        return AdConfig.getProductId();
    }

    @Override
    public boolean isDebug() {
        return AdConfig.isDebug();
    }

    @Override
    public int getNetMode() {
        // 1 when no init params exist; otherwise the host's netMode, which is 0 if it was never
        // set.
        return AdConfig.getParams() != null ? AdConfig.getParams().getNetMode() : 1;
    }

    @Override
    public boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Returns the same flag as isOnlyPreInit, so pre-init mode also disables android id use.
        return onlyPreInit;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // An empty list means no event is filtered from upload.
        return Collections.emptyList();
    }
}
