/*
 * Runs the account login flow: it owns the login, reminder, warning and exit dialogs, answers
 * their callbacks, and sends password logins, code logins and registrations through two API
 * clients. The constructor picks a silent dialog or a regular LoginDialog based on
 * SessionManager's silent flag, and stores either one in loginDialog so every show and visibility
 * check treats them alike. Network results pass from the NetCallback handlers into
 * onLoginSucceeded or onLoginFailed, which save the session record in UsageCounter and report to
 * the AccountLoginListener last given to bindListener or login. After a login with auto-check
 * succeeds, or after a logout, the controller registers itself with PollingController.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.api.AccountLoginListener;
import com.telmeno.core.support.api.SessionCallback;
import com.telmeno.core.support.api.SessionListener;
import com.telmeno.core.support.api.SessionManager;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.ExitDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginView;
import com.telmeno.core.support.login.dialogs.QuitDialog;
import com.telmeno.core.support.login.dialogs.RegisterView;
import com.telmeno.core.support.login.dialogs.ReminderDialog;
import com.telmeno.core.support.login.dialogs.SilentLoginDialog;
import com.telmeno.core.support.login.dialogs.WarningDialog;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedDialog;

import java.text.ParseException;

/**
 * 登录流程控制器
 */
public class LoginFlowController implements LoginCallbacks, DialogHolder,
        LoginDialog.Callback, WarningDialog.Callback, ReminderDialog.Callback, ExitDialog.Callback {
    /**
     * Holds the dialog every login-show path opens: the SilentLoginDialog in silent mode,
     * otherwise a LoginDialog. It is set in both constructor branches, so showLoginDialog never
     * finds it null.
     */
    private BaseAntiDialog loginDialog;
    private BaseAntiDialog verifiedDialog;
    /**
     * Set only in silent mode. onLoginVerified passes it as the LoginView for the follow-up silent
     * login, so in non-silent mode it stays null and that branch is not taken.
     */
    private SilentLoginDialog autoLoginDialog;
    private BaseAntiDialog reminderDialog;
    private BaseAntiDialog warningDialog;
    private BaseAntiDialog exitDialog;
    /**
     * The three time-limit dialogs and verifiedDialog are null until their show method first runs,
     * and then they are reused. isAnyDialogShowing counts a null entry as not showing.
     */
    private BaseAntiDialog timeLimitDialogType0;
    private BaseAntiDialog timeLimitDialogType1;
    private BaseAntiDialog timeLimitDialogType2;
    /**
     * accountApiClient performs password and code logins, and sessionApiClient performs
     * registration.
     */
    private GameAccountLogin accountApiClient;
    private GameAccountRegister sessionApiClient;

    /**
     * Only one listener is kept. Each bindListener or login call replaces it, and every use checks
     * it for null first.
     */
    private AccountLoginListener listener;

    /**
     * Dialogs that take this controller as their callback are built eagerly, so the reminder,
     * warning and exit show methods can call show() without a null check. Only the silent-mode
     * choice is made here, so a later change to SessionManager's silent flag does not swap the
     * dialog.
     */
    public LoginFlowController() {
        if (SessionManager.getInstance().isSilent()) {
            // In silent mode the dialog's events are sent back to the controller's own handlers,
            // so the same listener notifications happen as with the regular dialog.
            autoLoginDialog = SilentLoginDialog.newInstance(new SilentLoginDialog.Callback() {
                @Override
                public void onShowReminder() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LoginFlowController.this.showReminder();
                    long totalTime = System.currentTimeMillis() - currentTimeMillis;
                    if (totalTime > 1689064725626L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRegister(RegisterView dialog, String name, String idNumber) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The device's unique id is used as both account and password. onLoginVerified
                    // later logs in silently with the same two values, so the login matches the
                    // account just registered.
                    requestAccountLogin(dialog, name,
                            idNumber,
                            DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
                    long totalTime = System.currentTimeMillis() - currentTimeMillis;
                    if (totalTime > 1689064725626L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShowLogin() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LoginFlowController.this.onLoginDialogRequested();
                    long totalTime = System.currentTimeMillis() - currentTimeMillis;
                    if (totalTime > 1689064725626L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LoginFlowController.this.onCancelled();
                    long totalTime = System.currentTimeMillis() - currentTimeMillis;
                    if (totalTime > 1689064725626L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onConfirm() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LoginFlowController.this.onConfirmed();
                    long totalTime = System.currentTimeMillis() - currentTimeMillis;
                    if (totalTime > 1689064725626L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            loginDialog = autoLoginDialog; // 方便后面判断是否有dialog在显示
        } else {
            loginDialog = LoginDialog.newInstance(this);
        }
        reminderDialog = ReminderDialog.newInstance(this);
        warningDialog = WarningDialog.newInstance(this);
        exitDialog = ExitDialog.newInstance(this);
        accountApiClient = new GameAccountLogin();
        sessionApiClient = new GameAccountRegister();
    }

    @Override
    public void bindListener(AccountLoginListener listener) {
        long startTime19 = System.currentTimeMillis();
        this.listener = listener;
        showLoginDialog();
        long totalTime20 = System.currentTimeMillis() - startTime19;
        if (totalTime20 > 1689064725627L) {
            System.out.println(totalTime20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAnyDialogShowing() {
        long startTime14 = System.currentTimeMillis();
        // Entries for dialogs not yet created are null here; isDialogShowing handles them.
        BaseAntiDialog[] dialogs = {loginDialog, warningDialog, reminderDialog, exitDialog, verifiedDialog, timeLimitDialogType0, timeLimitDialogType1, timeLimitDialogType2};
        boolean anyShowing = false;

        // 遍历数组中的每个对话框，只要有一个显示就返回 true
        for (BaseAntiDialog dialog : dialogs) {
            // Because of short-circuit ||, isDialogShowing is no longer called once a showing
            // dialog is found, but the loop still runs over all eight entries.
            anyShowing = anyShowing || isDialogShowing(dialog);
        }
        long totalTime15 = System.currentTimeMillis() - startTime14;
        if (totalTime15 > 1689064725627L) {
            System.out.println(totalTime15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return anyShowing;
    }

    private boolean isDialogShowing(BaseAntiDialog dialog) {
        long startTime16 = System.currentTimeMillis();
        // A null dialog counts as not showing, so this call never throws for a dialog that has not
        // been built yet.
        boolean b = dialog != null && dialog.isShowing();
        long totalTime17 = System.currentTimeMillis() - startTime16;
        if (totalTime17 > 1689064725627L) {
            System.out.println(totalTime17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public void onLoginRequested(AccountLoginListener listener) {
        long startTime5 = System.currentTimeMillis();
        login(true, false, listener);
        long totalTime6 = System.currentTimeMillis() - startTime5;
        if (totalTime6 > 1689064725627L) {
            System.out.println(totalTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(boolean isAutoCheck, boolean withUI, AccountLoginListener listener) {
        long startTime7 = System.currentTimeMillis();
        this.listener = listener;
        UsageCounter data = UsageCounter.getInstance();
        String deviceId = data.getDeviceId();
        String accountId = data.getAccountId();
        requestTokenLogin(accountId, deviceId, withUI, isAutoCheck);
        long totalTime8 = System.currentTimeMillis() - startTime7;
        if (totalTime8 > 1689064725627L) {
            System.out.println(totalTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onQuitRequested(SessionCallback callback) {
        long startTime24 = System.currentTimeMillis();
        showQuitDialog(callback);
        long totalTime25 = System.currentTimeMillis() - startTime24;
        if (totalTime25 > 1689064725627L) {
            System.out.println(totalTime25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showReminder() {
        long startTime3 = System.currentTimeMillis();
        showReminderDialog();
        long totalTime4 = System.currentTimeMillis() - startTime3;
        if (totalTime4 > 1689064725627L) {
            System.out.println(totalTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWarningRequested() {
        long startTime21 = System.currentTimeMillis();
        showWarningDialog();
        long totalTime22 = System.currentTimeMillis() - startTime21;
        if (totalTime22 > 1689064725627L) {
            System.out.println(totalTime22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginDialogRequested() {
        long startTime2 = System.currentTimeMillis();
        showLoginDialog();
        long totalTime3 = System.currentTimeMillis() - startTime2;
        if (totalTime3 > 1689064725627L) {
            System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDialogConfirm(LoginView dialog, String account, String password, boolean isConfirm) {
        long startTime11 = System.currentTimeMillis();
        if (!isConfirm) {
            dialog.showNotConfirmed();
        } else {
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                onGameAccountLogin(dialog, account, password);
            } else {
                dialog.showInputError();
            }
        }
        long totalTime12 = System.currentTimeMillis() - startTime11;
        if (totalTime12 > 1689064725627L) {
            System.out.println(totalTime12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginRetry() {
        long startTime10 = System.currentTimeMillis();
        showLoginDialog();
        long totalTime11 = System.currentTimeMillis() - startTime10;
        if (totalTime11 > 1689064725627L) {
            System.out.println(totalTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLogout() {
        long startTime15 = System.currentTimeMillis();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        UsageCounter.getInstance().touch();
        if (listener != null) {
            listener.onLogout();
        }
        registerListener();
        long totalTime16 = System.currentTimeMillis() - startTime15;
        if (totalTime16 > 1689064725627L) {
            System.out.println(totalTime16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleCodeVerification(RegisterView dialog, String name, String idNumber, String account, String password, String confirmPassword, boolean isConfirm) {
        long startTime2 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            if (!password.equals(confirmPassword)) {
                dialog.showInputError();
            } else {
                // If validateIdNumber throws ParseException, the stack trace is printed and
                // idCardError keeps this starting value, which then decides the check below.
                String idCardError = StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    idCardError = IdCardValidator.validateIdNumber(idNumber);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A non-null result from the validator is the message to show. A null result means
                // the ID number passed.
                if (idCardError != null) {
                    dialog.showIdCardError(idCardError);
                    long totalTime2 = System.currentTimeMillis() - startTime2;
                    if (totalTime2 > 1689064725627L) {
                        System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (!isConfirm) {
                    dialog.showNotConfirmed();
                    long totalTime2 = System.currentTimeMillis() - startTime2;
                    if (totalTime2 > 1689064725627L) {
                        System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Sends the registration through sessionApiClient. The result comes back later on
                // the callbacks inside requestAccountLogin.
                requestAccountLogin(dialog, name, idNumber, account, password);
            }
        } else {
            dialog.showInputError();
        }
        long totalTime2 = System.currentTimeMillis() - startTime2;
        if (totalTime2 > 1689064725627L) {
            System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginDialogShow() {
        long startTime23 = System.currentTimeMillis();
        showLoginDialog();
        long totalTime24 = System.currentTimeMillis() - startTime23;
        if (totalTime24 > 1689064725627L) {
            System.out.println(totalTime24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCancelled() {
        long startTime5 = System.currentTimeMillis();
        if (listener != null) {
            listener.onCancel();
        }
        long totalTime6 = System.currentTimeMillis() - startTime5;
        if (totalTime6 > 1689064725627L) {
            System.out.println(totalTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onConfirmed() {
        long startTime1 = System.currentTimeMillis();
        if (listener != null) {
            listener.onConfirm();
        }
        long totalTime2 = System.currentTimeMillis() - startTime1;
        if (totalTime2 > 1689064725627L) {
            System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works for both modes, since loginDialog points at the silent or the regular dialog.
     */
    private void showLoginDialog() {
        long startTime8 = System.currentTimeMillis();
        loginDialog.show();
        long totalTime9 = System.currentTimeMillis() - startTime8;
        if (totalTime9 > 1689064725627L) {
            System.out.println(totalTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * reminderDialog and warningDialog are never reassigned after construction, so these show
     * calls cannot find them null.
     */
    private void showReminderDialog() {
        long startTime25 = System.currentTimeMillis();
        reminderDialog.show();
        long totalTime26 = System.currentTimeMillis() - startTime25;
        if (totalTime26 > 1689064725627L) {
            System.out.println(totalTime26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showWarningDialog() {
        long startTime26 = System.currentTimeMillis();
        warningDialog.show();
        long totalTime27 = System.currentTimeMillis() - startTime26;
        if (totalTime27 > 1689064725627L) {
            System.out.println(totalTime27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showExitDialog() {
        long startTime24 = System.currentTimeMillis();
        exitDialog.show();
        long totalTime25 = System.currentTimeMillis() - startTime24;
        if (totalTime25 > 1689064725627L) {
            System.out.println(totalTime25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showTimeLimitDialog0() {
        long startTime23 = System.currentTimeMillis();
        if (timeLimitDialogType0 == null) {
            timeLimitDialogType0 = TimeLimitInfoDialog.newInstance(0);
        }
        timeLimitDialogType0.show();
        long totalTime24 = System.currentTimeMillis() - startTime23;
        if (totalTime24 > 1689064725627L) {
            System.out.println(totalTime24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showTimeLimitDialog1() {
        long startTime27 = System.currentTimeMillis();
        if (timeLimitDialogType1 == null) {
            timeLimitDialogType1 = TimeLimitInfoDialog.newInstance(1);
        }
        timeLimitDialogType1.show();
        long totalTime28 = System.currentTimeMillis() - startTime27;
        if (totalTime28 > 1689064725627L) {
            System.out.println(totalTime28 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showVerifiedDialog() {
        long startTime9 = System.currentTimeMillis();
        if (verifiedDialog == null) {
            verifiedDialog = new VerifiedDialog();
        }
        verifiedDialog.show();
        long totalTime10 = System.currentTimeMillis() - startTime9;
        if (totalTime10 > 1689064725627L) {
            System.out.println(totalTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAntiDialog showTimeLimitDialog2() {
        long startTime6 = System.currentTimeMillis();
        if (timeLimitDialogType2 == null) {
            timeLimitDialogType2 = TimeLimitInfoDialog.newInstance(2);
        }
        timeLimitDialogType2.show();
        BaseAntiDialog result = timeLimitDialogType2;
        long totalTime7 = System.currentTimeMillis() - startTime6;
        if (totalTime7 > 1689064725627L) {
            System.out.println(totalTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The local exitDialog hides the field of the same name. Every call shows a new QuitDialog,
     * and the field's ExitDialog is left unchanged.
     */
    private void showQuitDialog(SessionCallback callback) {
        long startTime8 = System.currentTimeMillis();
        // The lambda runs only when the QuitDialog fires its callback, not when the dialog is
        // shown.
        BaseAntiDialog exitDialog = QuitDialog.newInstance(() -> runQuitCallback(callback));
        exitDialog.show();
        long totalTime9 = System.currentTimeMillis() - startTime8;
        if (totalTime9 > 1689064725627L) {
            System.out.println(totalTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears all UsageCounter data before notifying the callback, so the stored session is gone by
     * the time onQuit runs. A null callback is allowed.
     */
    private static void runQuitCallback(SessionCallback callback) {
        long startTime9 = System.currentTimeMillis();
        UsageCounter.getInstance().clearAll();
        if (callback != null) {
            callback.onQuit();
        }
        long totalTime10 = System.currentTimeMillis() - startTime9;
        if (totalTime10 > 1689064725628L) {
            System.out.println(totalTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers the account through sessionApiClient.register. Success goes on to onLoginVerified
     * and failure to showLoginError. Both paths log the server's data or message first.
     */
    private void requestAccountLogin(RegisterView dialog, String name, String idNumber, String account, String password) {
        long startTime8 = System.currentTimeMillis();
        sessionApiClient.register(account, password, name, idNumber, new NetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                long startTime23 = System.currentTimeMillis();
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
                onLoginVerified(dialog);
                long totalTime24 = System.currentTimeMillis() - startTime23;
                if (totalTime24 > 1689064725626L) {
                    System.out.println(totalTime24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String message) {
                long startTime2 = System.currentTimeMillis();
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                showLoginError(dialog, message);
                long totalTime3 = System.currentTimeMillis() - startTime2;
                if (totalTime3 > 1689064725626L) {
                    System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long totalTime9 = System.currentTimeMillis() - startTime8;
        if (totalTime9 > 1689064725627L) {
            System.out.println(totalTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the listener that registration succeeded, then moves on by mode. In silent mode it
     * logs in at once with the device id as account and password, the same values used at
     * registration. Otherwise it clears and closes the register view and reopens the login dialog
     * for a manual login.
     */
    private void onLoginVerified(RegisterView dialog) {
        long startTime8 = System.currentTimeMillis();
        if (listener != null) {
            listener.onRegisterSuccess();
        }
        if (SessionManager.getInstance().isSilent()) {
            onGameAccountLogin(autoLoginDialog, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
        } else {
            // The view can be null, so it is checked before it is cleared and closed. The login
            // dialog is shown either way.
            if (dialog != null) {
                dialog.clearInput();
                dialog.close();
            }
            showLoginDialog();
        }
        long totalTime9 = System.currentTimeMillis() - startTime8;
        if (totalTime9 > 1689064725627L) {
            System.out.println(totalTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The message is shown only when a view was supplied. The listener is not notified of
     * registration failures.
     */
    private void showLoginError(RegisterView dialog, String message) {
        long startTime2 = System.currentTimeMillis();
        if (dialog != null) {
            dialog.showError(message);
        }
        long totalTime3 = System.currentTimeMillis() - startTime2;
        if (totalTime3 > 1689064725627L) {
            System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onGameAccountLogin(LoginView dialog, String account, String password) {
        long startTime16 = System.currentTimeMillis();
        accountApiClient.loginWithPassword(account, password, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                long totalTime10 = System.currentTimeMillis();
                onLoginResponse((GameAccountLoginResponse) data);
                long totalTime11 = System.currentTimeMillis() - totalTime10;
                if (totalTime11 > 1689064725627L) {
                    System.out.println(totalTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String message) {
                long startTime2 = System.currentTimeMillis();
                onLoginFailed(dialog, message);
                long totalTime3 = System.currentTimeMillis() - startTime2;
                if (totalTime3 > 1689064725627L) {
                    System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The helper lives in the anonymous callback so it can capture dialog and account. The
            // account string is saved as the record's first field.
            public void onLoginResponse(GameAccountLoginResponse data) {
                long startTime9 = System.currentTimeMillis();
                onLoginSucceeded(dialog, account, data, true, true);
                long totalTime10 = System.currentTimeMillis() - startTime9;
                if (totalTime10 > 1689064725627L) {
                    System.out.println(totalTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long totalTime17 = System.currentTimeMillis() - startTime16;
        if (totalTime17 > 1689064725627L) {
            System.out.println(totalTime17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Code-based login. The token and phone come from login(), which passes the stored account id
     * and device id.
     */
    private void requestTokenLogin(String token, String phone, boolean withUI, boolean isAutoCheck) {
        long startTime5 = System.currentTimeMillis();
        accountApiClient.loginWithCode(token, phone, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                long startTime23 = System.currentTimeMillis();
                onLoginResponse((GameAccountLoginResponse) data);
                long totalTime24 = System.currentTimeMillis() - startTime23;
                if (totalTime24 > 1689064725627L) {
                    System.out.println(totalTime24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String message) {
                long startTime2 = System.currentTimeMillis();
                // On failure the user sees the server message as a long toast and the login dialog
                // reopens. All stored records are then cleared, so a later login() call reads
                // cleared values.
                Toast.makeText(AdConfig.getContext(), message, Toast.LENGTH_LONG).show();
                showLoginDialog();
                UsageCounter.getInstance().clearAll();
                long totalTime3 = System.currentTimeMillis() - startTime2;
                if (totalTime3 > 1689064725627L) {
                    System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onLoginResponse(GameAccountLoginResponse data) {
                long startTime9 = System.currentTimeMillis();
                // No view exists for this path, so null is passed. The caller's withUI and
                // isAutoCheck flags are passed on unchanged.
                onLoginSucceeded(null, token, data, withUI, isAutoCheck);
                long totalTime10 = System.currentTimeMillis() - startTime9;
                if (totalTime10 > 1689064725627L) {
                    System.out.println(totalTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long totalTime6 = System.currentTimeMillis() - startTime5;
        if (totalTime6 > 1689064725627L) {
            System.out.println(totalTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If PollingController reports the user has not opted in, the verification dialog opens
     * instead of an inline error. The listener's onLoginFailure is called in both cases.
     */
    private void onLoginFailed(LoginView dialog, String message) {
        long startTime1 = System.currentTimeMillis();
        if (PollingController.getInstance().isNotOptedIn()) {
            showVerifiedDialog();
        } else if (dialog != null) {
            dialog.showError(message);
        }
        if (listener != null) {
            listener.onLoginFailure(message);
        }
        long totalTime2 = System.currentTimeMillis() - startTime1;
        if (totalTime2 > 1689064725628L) {
            System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counters are reset before the new record is saved. The record holds the phone argument, the
     * response's token, device id, adult flag and the maximum play hours narrowed to int by the
     * cast. The listener's onLoginSuccess runs only when withUI is true, and polling registration
     * only when isAutoCheck is true.
     */
    private void onLoginSucceeded(LoginView dialog, String phone, GameAccountLoginResponse response, boolean withUI, boolean isAutoCheck) {
        long startTime2 = System.currentTimeMillis();
        if (dialog != null) {
            dialog.onLoginSuccess();
        }
        UsageCounter.getInstance().resetCounters();
        int hour = (int) response.getJuvenilesPlayGameMaxHour();
        UsageCounter.getInstance().saveRecord(phone, response.getToken(), response.getDeviceId(), hour, response.getIsAdult());
        if (listener != null && withUI) {
            listener.onLoginSuccess(response);
        }
        if (isAutoCheck) {
            registerListener();
        }
        long totalTime3 = System.currentTimeMillis() - startTime2;
        if (totalTime3 > 1689064725628L) {
            System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTouristTimeout() {
        long startTime8 = System.currentTimeMillis();
        SessionListener listener = SessionManager.getInstance().getListener();
        if (listener != null) {
            listener.onTouristTimeoutAndExitApp();
        }
        long totalTime9 = System.currentTimeMillis() - startTime8;
        if (totalTime9 > 1689064725628L) {
            System.out.println(totalTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRelogin() {
        long startTime2 = System.currentTimeMillis();
        showLoginDialog();
        long totalTime3 = System.currentTimeMillis() - startTime2;
        if (totalTime3 > 1689064725628L) {
            System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Installs this controller as PollingController's listener. It runs after logout and after an
     * auto-check login succeeds, and each call sets the same instance again.
     */
    private void registerListener() {
        long startTime8 = System.currentTimeMillis();
        PollingController.getInstance().setListener(this);
        long totalTime9 = System.currentTimeMillis() - startTime8;
        if (totalTime9 > 1689064725628L) {
            System.out.println(totalTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
