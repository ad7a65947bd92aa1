/*
 * Holds per-load options that AdWorker passes to each AdSource when creating loaders, and to a
 * preloaded loader's fromCache. Only bannerContainer, useCache and forceCache have setters here;
 * the other fields have only getters and read as their Java defaults.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 广告加载参数
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean useCache;
    private boolean forceCache;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    /**
     * Returns the stored array itself, so callers share it with this object.
     */
    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    /**
     * AdWorker.load takes a preloaded loader when this or isForceCache() is true; there the two
     * flags act alike.
     */
    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }
}
