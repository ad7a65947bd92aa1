/*
 * Drives LoginFlowController and its helpers through sign-in paths. These cover account login
 * through the dialog against LocalAppServer, refusing an invalid ID number at registration,
 * showing the anti-addiction dialog when the usage countdown ends, WeChat sign-in being cancelled,
 * replacing a token, and timing out a tourist. Several tests share singletons such as
 * UsageCounter, SessionManager and PollingController. The main looper must be idled so that
 * callbacks posted to the main thread run before the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvetor.business.router.account.IAccountService;
import com.telmeno.core.R;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.support.api.SessionManager;
import com.telmeno.core.support.login.dialogs.RegisterView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowControllerTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Usage counts are kept in a singleton, so they are cleared before each test. Otherwise a
        // count or total left by another test could set off a dialog or a timeout early.
        UsageCounter.getInstance().clearAll();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void accountLoginThroughTheDialogPostsToTheServer() throws Exception {
        LocalAppServer server = LocalAppServer.start();
        NetConfig.setBaseUrl(server.getBaseUrl());
        try {
            // Binding with no listener opens the login dialog. The test then fills it in through
            // the ids of its views.
            new LoginFlowController().bindListener(null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.anti_account)).setText("user");
            ((EditText) dialog.findViewById(R.id.anti_password)).setText("pw");
            ((CheckBox) dialog.findViewById(R.id.anti_agree)).setChecked(true);
            dialog.findViewById(R.id.anti_login).performClick();
            // The test polls for at most 50 × 100 ms, about five seconds. On each pass it idles
            // the main looper so the server's answer, handled on the main thread, can close the
            // dialog.
            for (int i = 0; i < 50 && dialog.isShowing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the stand-in's answer closes the dialog as a login, but it carries no session token
            assertFalse(dialog.isShowing());
            // A login state of 0 is the state this test expects when the answer carries no session
            // token.
            assertEquals(0, SessionManager.getInstance().getLoginState());
        } finally {
            NetConfig.setBaseUrl(null);
            server.stop();
        }
    }

    @Test
    public void registerWithABadIdNumberIsRefused() {
        // A one-element array lets the anonymous RegisterView write the message back to the test.
        // Only showIdCardError records anything.
        String[] idCardError = {null};
        new LoginFlowController().handleCodeVerification(new RegisterView() {
            public void showInputError() { }
            public void showIdCardError(String message) { idCardError[0] = message; }
            public void showNotConfirmed() { }
            public void clearInput() { }
            public void close() { }
            public void showError(String message) { }
        }, "name", "1234567", "user", "pw", "pw", true);
        assertNotNull(idCardError[0]);
    }

    @Test
    public void countdownReachingZeroShowsTheAntiAddictionDialog() {
        LoginFlowController flow = new LoginFlowController();
        // The flow is registered as the polling listener, so whatever the countdown reports
        // reaches this controller's dialogs.
        PollingController.getInstance().setListener(flow);
        assertFalse(flow.isAnyDialogShowing());
        UsageCounter.getInstance().setTotal(20);
        new CountdownTask().run();
        // The clock moves 21 seconds, one more than the total of 20 set above, so the ticks posted
        // by CountdownTask can run the total down to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(flow.isAnyDialogShowing());
    }

    @Test
    public void weChatSignInCancelledByTheUserReachesTheCallerAsCancel() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The WeChat package is registered with the shadow package manager, so the helper finds
        // WeChat installed and goes on to sign in.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        boolean[] cancelled = {false};
        WeixinAuthHelper.loginWeixin(activity, new ServiceCallback() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }

    @Test
    public void aNewSignInsTokenReplacesTheOneAlreadyRead() {
        IAccountService account = ServiceRouter.getInstance().getAccountService();
        account.setToken("token-1");
        // The first token is read before being replaced. The test thereby checks that a token
        // already read does not stick after a new one is set.
        account.getToken();
        account.setToken("token-2");
        assertEquals("token-2", account.getToken());
    }

    @Test
    public void aTouristPastFifteenSessionsIsTimedOut() {
        boolean[] timedOut = {false};
        SessionManager.getInstance().setListener(() -> timedOut[0] = true);
        SessionManager.getInstance().setTrackingEnabled(true);
        // A count of 15 is the threshold in this test's name. Setting the polling listener is what
        // lets the check run, once the main looper is idled.
        UsageCounter.getInstance().setCount(15);
        PollingController.getInstance().setListener(new LoginFlowController());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SessionManager.getInstance().getLoginState());
        assertTrue(timedOut[0]);
    }
}
