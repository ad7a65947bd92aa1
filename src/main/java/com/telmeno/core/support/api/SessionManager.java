/*
 * Keeps one process-wide session service that tracks the visible activity, starts logins and
 * reports the account state. getInstance builds it lazily and installs a listener that exits the
 * app. init must be called once with the Application: it pauses and resumes the PollingController
 * as the whole app goes to the background and comes back. Logins go through a LoginFlowController
 * that is created on first use. The login state and the account values are read from UsageCounter
 * on each call.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.LoginDialogListener;

import unnamed.DeviceInfo;
import unnamed.DebugLog;
import unnamed.LoginCallbacks;
import unnamed.LoginFlowController;
import unnamed.PollingController;
import unnamed.UsageCounter;

public class SessionManager implements SessionService, AppStateObserver {
    private static final String EMPTY_STRING = "";
    /**
     * volatile makes sure another thread sees a fully built manager when it reads this field
     * outside the lock.
     */
    private static volatile SessionService instance = null;
    private SessionListener listener;
    /**
     * Created on first use by requestLogin or addCallback, so getAuthManager returns null until
     * one of those has run.
     */
    private LoginCallbacks authManager;

    /**
     * Set only by init's callbacks to the last activity that was created, started or resumed.
     * Pause, stop and destroy leave it unchanged.
     */
    private Activity currentActivity;
    // Default listener: exits the application
    private final SessionListener exitAction = SessionManager::exitApplication;

    private boolean dialogEnabled = true;
    private boolean enabled = true;
    private boolean silent = false;
    private boolean foreground = false;
    /**
     * The second null check inside the lock stops two racing threads from each building a manager.
     * The exit listener is set before the manager is published, so no caller sees a null listener.
     */
    public static SessionService getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    SessionManager manager = new SessionManager();
                    manager.setListener(manager.exitAction);
                    instance = manager;
                }
            }
        }

        return instance;
    }

    private SessionManager() {
        // Empty
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void setForeground(boolean b) {
        foreground = b;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void init(Application application) {
        // Passes the enabled flag, which defaults to true, to PollingController. A setEnabled call
        // only affects tracking if it comes before init.
        setTrackingEnabled(isEnabled());

        // ProcessLifecycleOwner sends ON_STOP once the app's last activity stops and ON_START when
        // its first one starts. These calls stop and restart polling for the whole app, not for
        // each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                pauseSession();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                resumeSession();
            }
        });

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public boolean requestLogin(AccountLoginListener callback) {
        if (authManager == null) {
            authManager = new LoginFlowController();
        }
        // If a login dialog is already showing, the call returns false without storing the
        // callback.
        if (authManager.isAnyDialogShowing()) {
            DebugLog.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // While not logged in, the call always returns false. In silent mode, a game-account login
        // runs with the device's unique id as both arguments, and the callback is bound only when
        // the dialog returns the expected result text. Otherwise the callback is bound at once.
        if (!UsageCounter.getInstance().isLoggedIn()) {
            // Reads the singleton's flag, which is this object whenever it was obtained through
            // getInstance.
            if (getInstance().isSilent()) {
                authManager.onGameAccountLogin(new LoginDialogListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onResult(String text) {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(text)) {
                            authManager.bindListener(callback);
                        }
                    }

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
            } else {
                authManager.bindListener(callback);
            }

            return false;
        }
        // Already logged in, so the login flow gets the callback directly and the caller gets
        // true.
        authManager.onLoginRequested(callback);

        return true;
    }

    @Override
    public int getLoginState() {
        // Logged in gives 2, a stored count gives 1, and anything else gives 0. For example, a
        // user with a count who is not logged in gets 1.
        if (UsageCounter.getInstance().isLoggedIn()) {
            return 2;
        }
        if (UsageCounter.getInstance().hasCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void addCallback(SessionCallback callback) {
        if (authManager == null) {
            authManager = new LoginFlowController();
        }
        // Passes the callback to the login flow's onQuitRequested.
        authManager.onQuitRequested(callback);
    }

    @Override
    public void setListener(SessionListener action) {
        listener = action;
    }

    @Override
    public void setDialogEnabled(boolean enabled) {
        this.dialogEnabled = enabled;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public void setSilent(boolean bl) {
        silent = bl;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isDialogEnabled() {
        return dialogEnabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public SessionListener getListener() {
        return listener;
    }

    /**
     * Returns UsageCounter's account id, but only while the login state is 2. Otherwise it returns
     * null.
     */
    @Override
    public String getSessionId() {
        return (isLoggedIn())
                ? UsageCounter.getInstance().getAccountId()
                : null;
    }

    @Override
    public String getUserId() {
        // Returns UsageCounter's device id while logged in, otherwise null.
        return (isLoggedIn())
                ? UsageCounter.getInstance().getDeviceId()
                : null;
    }

    @Override
    public String getUserToken() {
        // Returns UsageCounter's session id while logged in, otherwise null.
        return (isLoggedIn())
                ? UsageCounter.getInstance().getSessionId()
                : null;
    }

    public void pauseSession() {
        DebugLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Writes a log entry first, then pauses the shared PollingController.
        PollingController.getInstance().pause();
    }

    public void resumeSession() {
        DebugLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        PollingController.getInstance().resume();
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        // Calls a static setter, so it changes tracking for every PollingController user.
        PollingController.setEnabled(enabled);
    }

    private boolean isLoggedIn() {
        return getLoginState() == 2;
    }

    /**
     * Used by getInstance as the default listener through a method reference. It logs, then ends
     * the app with AppUtils.exitApp.
     */
    private static void exitApplication() {
        DebugLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
    }

    @Override
    public LoginCallbacks getAuthManager() {
        return authManager;
    }
}
