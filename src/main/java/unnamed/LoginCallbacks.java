/*
 * Declares the steps of a sign-in: binding a listener, checking for open dialogs, signing in again
 * from a saved session, signing in with or without UI, signing in with an account and password
 * from a dialog, and quitting.
 */
package unnamed;

import com.telmeno.core.support.api.AccountLoginListener;
import com.telmeno.core.support.api.SessionCallback;
import com.telmeno.core.support.login.dialogs.LoginView;

/**
 * 实名登录流程，由 SessionManager 驱动
 */
public interface LoginCallbacks {
    /**
     * 记下监听并弹出登录框
     */
    void bindListener(AccountLoginListener listener);

    boolean isAnyDialogShowing();

    /**
     * 用保存的会话重新登录
     */
    void onLoginRequested(AccountLoginListener listener);

    /**
     * The two flags are passed on unchanged, and the outcome goes to the listener.
     */
    void login(boolean isAutoCheck, boolean withUI, AccountLoginListener listener);

    /**
     * 弹出退出确认框，确认后清除会话并回调
     */
    void onQuitRequested(SessionCallback callback);

    void onGameAccountLogin(LoginView dialog, String account, String password);

    void onLoginDialogShow();
}
