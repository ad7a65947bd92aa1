package com.telmeno.core.support.api;

import android.app.Application;

/**
 * 会话入口的短名：a() 取实例，a(Application) 初始化会话，d() 取登录状态
 */
public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public void a(Application application) {
        SessionManager.getInstance().init(application);
    }

    public int d() {
        return SessionManager.getInstance().getLoginState();
    }
}
