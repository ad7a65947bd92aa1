/*
 * Abstract base that keeps the Application passed to its constructor for subclasses, with init as
 * the one step they must implement.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * 应用初始化代理的基类：持有 Application，由 VipgiftApplication 在启动时调用 init
 */
public abstract class FeedAdBannerManager {
    protected final Application application;

    public FeedAdBannerManager(Application application) {
        this.application = application;
    }

    public abstract void init();
}
