/*
 * Counts ad shows and clicks in one preference file; the static add methods increment a key and
 * the instance getters read the same keys.
 */
package com.telmeno.core.support;

import android.content.Context;

import com.telmeno.core.base.services.ISdkConfigService;

import unnamed.PreferenceStore;

/**
 * SDK 配置模块：记下 SDK 展示和点击过的广告数（广告事件上报时带上），SDK 初始化时登记
 */
public class SdkConfigService implements ISdkConfigService {
    private static final String PREF_NAME = "sdk_ad_times";
    private static final String KEY_SHOW_TIMES = "ad_show_times";
    private static final String KEY_CLICK_TIMES = "ad_click_times";

    /** 广告展示了一次 */
    public static void addAdShowTimes(Context context) {
        add(context, KEY_SHOW_TIMES);
    }

    /** 广告被点击了一次 */
    public static void addAdClickTimes(Context context) {
        add(context, KEY_CLICK_TIMES);
    }

    /**
     * Synchronized so two increments at once cannot read the same value and lose a count: 3
     * becomes 4, then 5.
     */
    private static synchronized void add(Context context, String key) {
        // A new store is made on every call, all on the same file name, so counts persist between
        // calls.
        PreferenceStore store = new PreferenceStore(context, PREF_NAME);
        store.putInt(key, store.getInt(key) + 1);
    }

    @Override
    public int getAdShowTimes(Context context) {
        return new PreferenceStore(context, PREF_NAME).getInt(KEY_SHOW_TIMES);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return new PreferenceStore(context, PREF_NAME).getInt(KEY_CLICK_TIMES);
    }
}
