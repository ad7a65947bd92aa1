/*
 * Tests the launcher screen's consent flow under Robolectric. Each test starts LaunchActivity with
 * a scheme URI as its intent data. It then clicks a button on the latest AlertDialog and checks
 * three things: whether the activity is finishing, which activity it started, and which dialog is
 * showing. setUp starts a LocalAppServer and points NetConfig at its ad base URL, so the
 * activation that follows agreeing reaches that local server. tearDown stops the server and clears
 * the URL. awaitOutcome polls the main looper because the activation answer arrives off the main
 * thread.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.syvetor.business.utils.SpStore;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.telmeno.core.base.net.NetConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private LocalAppServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, because launch runs setup() and the launch
        // screen's network work may begin during it.
        server = LocalAppServer.start();
        NetConfig.setBaseUrl(server.getAdBaseUrl());
        // a first start: no consent given, nothing stored (the stores outlive a test in this JVM)
        com.telmeno.core.deviceActivate.g.getInstance().setAgreed(false);
        SpStore.getSecondary(RuntimeEnvironment.getApplication()).clear2();
    }

    @After
    public void tearDown() {
        server.stop();
        NetConfig.setBaseUrl(null);
    }

    private LaunchActivity launch(String scheme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        intent.setData(Uri.parse(scheme));
        // setup() runs create, start and resume, so the consent dialog is already showing when
        // launch returns.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /**
     * Expects the latest dialog to be an AlertDialog, otherwise the cast throws. Idling the main
     * looper after the click runs whatever the click handler posted before the test asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the launch screen starts an activity or shows a dialog. */
    private static Intent awaitOutcome(LaunchActivity activity) throws InterruptedException {
        // At most 200 rounds of idle plus 25 ms sleep, about five seconds in all. It returns the
        // first started intent, or null when the fail dialog appears first or time runs out. So
        // null alone does not tell the two cases apart; the failure test checks the dialog
        // separately.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void agreeingReachesTheMainScreen() throws Exception {
        LaunchActivity activity = launch("{\"\":\"{}\"}");
        answer(DialogInterface.BUTTON_POSITIVE);

        Intent next = awaitOutcome(activity);
        assertNotNull(next);
        // The started intent names its target by component, so the class name identifies the main
        // screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Reaching the main screen also finishes the launcher.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingClosesTheLaunchScreen() {
        LaunchActivity activity = launch("{}");
        answer(DialogInterface.BUTTON_NEGATIVE);

        // Refusing finishes the launcher without starting any other screen.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedActivationShowsTheFailDialog() throws Exception {
        // the activation server can't be reached
        server.stop();
        // The server is stopped before launch, so the activation started by agreeing cannot
        // connect.
        LaunchActivity activity = launch("{}");
        answer(DialogInterface.BUTTON_POSITIVE);

        assertNull(awaitOutcome(activity));
        // A null outcome is only taken as failure once the fail dialog is confirmed to be the
        // latest dialog and showing.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof LaunchAppFailDialog);
        assertTrue(shown.isShowing());
        // On failure the launcher stays open behind its dialog.
        assertFalse(activity.isFinishing());
    }
}
