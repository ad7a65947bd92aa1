/*
 * Contract for the login and anti-addiction session: init with the Application, request login with
 * an AccountLoginListener, read login state, session and user ids, and switch dialogs, silent
 * mode, tracking or the whole service on and off.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;

import unnamed.LoginCallbacks;

/**
 * 实名登录与防沉迷会话
 */
public interface SessionService {
    Activity getCurrentActivity();

    void setForeground(boolean foreground);

    void init(Application application);

    boolean requestLogin(AccountLoginListener callback);

    /**
     * @return 0 未登录，1 有账号（游客），2 已登录
     */
    int getLoginState();

    void addCallback(SessionCallback callback);

    void setListener(SessionListener listener);

    void setDialogEnabled(boolean enabled);

    boolean isSilent();

    void setSilent(boolean silent);

    void setEnabled(boolean enabled);

    boolean isDialogEnabled();

    boolean isEnabled();

    SessionListener getListener();

    String getSessionId();

    String getUserId();

    String getUserToken();

    void setTrackingEnabled(boolean enabled);

    LoginCallbacks getAuthManager();
}
