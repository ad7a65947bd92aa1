/*
 * Describes one ad request by its ad position id. The entrance is captured once at construction,
 * while the page name is looked up again on every call.
 */
package com.telmeno.core.base.common.ad;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdSdk;

/**
 * 一次广告请求：广告位 id 以及入口信息
 */
public class SceneAdRequest {
    private final String adProductId;
    private final String activityEntrance;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
        // Read from AdConfig when the request is built, so a later change there does not affect
        // this request.
        this.activityEntrance = AdConfig.getActivityEntrance();
    }

    /** 活动入口 */
    public String getActivityEntrance() {
        return activityEntrance;
    }

    /** 请求所在的页面 */
    public String getPageName() {
        Activity activity = AdSdk.getTopActivity();
        // Null when no activity is on top; otherwise the fully qualified class name of the current
        // top activity.
        return activity != null ? activity.getClass().getName() : null;
    }

    /** 广告位 id */
    public String getAdProductId() {
        return adProductId;
    }

    /** 上报用的广告单元 id，即广告位 id */
    public String getAdUnitId() {
        return adProductId;
    }
}
