/*
 * Keeps whether the user agreed to the privacy terms as one boolean in private SharedPreferences
 * named after this class, behind a single shared instance; both reads and writes need AdConfig to
 * hold a context.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdConfig;

/**
 * 用户对隐私协议的选择，决定能否采集设备信息
 */
public class g {
    private static final g INSTANCE = new g();
    private static final String KEY_AGREED = "agreed";

    private g() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AdConfig.getContext().getSharedPreferences(g.class.getName(), Context.MODE_PRIVATE);
    }

    /** 是否已同意 */
    public boolean isAgreed() {
        // Without a context this answers false before touching the preferences, so no agreement is
        // assumed that early.
        return AdConfig.getContext() != null && prefs().getBoolean(KEY_AGREED, false);
    }

    public void setAgreed(boolean agreed) {
        prefs().edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}
