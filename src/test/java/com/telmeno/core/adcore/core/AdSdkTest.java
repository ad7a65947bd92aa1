/*
 * Tests AdSdk's consent check and its device activation. The consent tests build a plain Activity
 * as host, record the callback's calls, click a button on the consent dialog and drain the looper
 * before checking. The activation test starts a LocalAppServer, points NetConfig at it and waits
 * through AdTestServer.waitFor for the callback. It then checks the callback's result and what
 * DeviceActivator keeps afterwards.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.g;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Records the callback sequence in order, so the tests can compare it with a single list
     * equality.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // A real, resumed activity is needed so that refusing can finish it and the dialog has a
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * onAction(n) records "action" plus n, and onAgreed records "continue". For example,
     * onAction(2) records "action2".
     */
    private com.telmeno.core.privacyAgreement.PrivacyAgreementCallback recorder() {
        return new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onAction(int action) {
                calls.add("action" + action);
            }

            @Override
            public void onAgreed() {
                calls.add("continue");
            }
        };
    }

    @Test
    public void agreeingContinuesAndIsNotAskedAgain() {
        AdSdk.checkPrivacyAgreement(activity, recorder());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(g.getInstance().isAgreed());

        AdSdk.checkPrivacyAgreement(activity, recorder());
        // The first check shows the dialog (action0); agreeing gives action1 and continue. The
        // second check adds only continue, with no new action0, so no dialog was shown again.
        assertEquals(List.of("action0", "action1", "continue", "continue"), calls);
    }

    @Test
    public void refusingClosesThePage() {
        AdSdk.checkPrivacyAgreement(activity, recorder());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Refusing records action2 and never continue.
        assertEquals(List.of("action0", "action2"), calls);
        assertTrue(activity.isFinishing());
        // The agreed state stays false after a refusal.
        assertFalse(g.getInstance().isAgreed());
    }

    @Test
    public void theActivationIsSettledByTheAppsJudgeAndKept() throws Exception {
        // the server answers nature (no advertising id); the app's judge keeps it, as its own server told it nothing else
        LocalAppServer server = LocalAppServer.start();
        // Must be set before activateDevice, which reads the base URL when it sends its request.
        NetConfig.setBaseUrl(server.getAdBaseUrl());
        List<DeviceActivateBean> results = new ArrayList<>();
        try {
            AdSdk.activateDevice(1, new DeviceActivateCallback() {
                @Override
                public void onResult(DeviceActivateBean bean) {
                    results.add(bean);
                }
            });
            // Gives up after ten seconds; with no result, the get(0) below throws instead of
            // passing.
            AdTestServer.waitFor(() -> !results.isEmpty());
        } finally {
            server.stop();
            NetConfig.setBaseUrl(null);
        }

        assertEquals(200, results.get(0).code);
        // DeviceActivator still holds the settled result after the callback has returned.
        assertEquals(1, DeviceActivator.getInstance().getActivateResult().attributionCount);
        assertTrue(DeviceActivator.getInstance().isNature());
    }
}
