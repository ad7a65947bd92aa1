/*
 * Gives the configured ad show and ad click counts for a context.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/**
 * SDK 配置模块
 */
public interface ISdkConfigService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
