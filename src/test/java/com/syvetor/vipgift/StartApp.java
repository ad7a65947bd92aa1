/*
 * Drives the app from its launch intent to the main screen, printing the visible views of each
 * screen and dialog. start gets the launcher intent from the package manager, adds the optional
 * scheme system property, builds LaunchActivity and clicks agree. It then loops: it idles the
 * looper and takes the next activity the current one started. It builds that activity and either
 * hands its result back or makes it the new current screen. Once the main screen is reached, it
 * posts a LaunchStatusEvent whose handler prints the scheme it is told.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.telmeno.core.base.net.NetConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import appserver.LocalAppServer;
import unnamed.LaunchStatusEvent;
import wendu.dsbridge.CompletionHandler;

/**
 * The start command: {@code mvn -q -B test -Dtest=StartApp [-Dscheme=<uri>]}.
 * Starts the app as its host would (the manifest's Application, then the launcher activity with the
 * scheme as its data), agrees to the consent dialog and follows the activities it starts until the
 * main screen, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        // Resolved from the manifest's launcher entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String scheme = System.getProperty("scheme");
        // An empty property counts as absent, so the intent keeps no data.
        if (scheme != null && !scheme.isEmpty()) {
            intent.setData(Uri.parse(scheme));
        }

        // the ad SDK's activation is answered by the server stand-in (stubs/appserver)
        LocalAppServer server = LocalAppServer.start();
        NetConfig.setBaseUrl(server.getAdBaseUrl());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        Activity current = controller.get();
        show(current);
        // The consent dialog is taken as whatever dialog is latest after setup; show ignores null
        // if none appeared.
        Dialog consent = ShadowDialog.getLatestDialog();
        show(consent);
        agree(consent);

        // At most 100 steps. A step with nothing new started sleeps 50 ms, so the loop waits
        // roughly five seconds plus looper time before giving up.
        for (int step = 0; step < 100 && !(current instanceof MainActivity); step++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records plain startActivity calls here too, with a negative request
            // code. So this catches every start, not only starts for a result.
            ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult();
            if (forResult == null) {
                Thread.sleep(50);
                continue;
            }
            // The started activity is built from its own intent, so it sees the same extras and
            // data it was started with.
            ActivityController<? extends Activity> nextController = Robolectric.buildActivity(activityClass(forResult.intent), forResult.intent).setup();
            Activity next = nextController.get();
            show(next);
            // A screen started for a result that already finished during setup returns its result
            // code and intent to the current screen, which stays current. Any other screen, for
            // example one with request code -1, becomes current even if it is finishing.
            if (forResult.requestCode >= 0 && next.isFinishing()) {
                shadowOf(current).receiveResult(forResult.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
            } else {
                // The controller follows the current screen so the final destroy applies to the
                // main screen.
                controller = nextController;
                current = next;
            }
        }
        // Stopped before the assertion, so a failed run does not leave the server running or the
        // base URL set.
        server.stop();
        NetConfig.setBaseUrl(null);
        assertTrue("the main screen was not reached", current instanceof MainActivity);
        System.out.println("[start] main screen reached");
        // the game asks how it was launched, as its bridge call getLaunchStatus does
        EventBus.getDefault().post(new LaunchStatusEvent(new CompletionHandler() {
            public void complete(String retValue) {
                System.out.println("[start] the game is told its launch scheme \"" + retValue + "\"");
            }

            public void complete() {
                System.out.println("[start] the game is told of no launch scheme");
            }

            public void setProgressData(String value) {
            }
        }));
        // Destroys only the last current screen; earlier controllers are left as they are.
        controller.destroy();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException for an unknown class name, and ClassCastException from
        // asSubclass if the class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void agree(Dialog consent) {
        System.out.println("[start] agree");
        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Prints the screen's class, then its window's view tree from the decor view down.
     */
    private static void show(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void show(Dialog dialog) {
        // getLatestDialog returns null when no dialog was shown, so a missing consent dialog
        // prints nothing.
        if (dialog == null) {
            return;
        }
        System.out.println("[dialog] " + dialog.getClass().getName());
        print(dialog.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids are printed by resource entry name. An id with no entry, such as one
                // generated at runtime, makes the lookup throw, and the raw number is printed
                // instead.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamedId) {
                id = " #" + view.getId();
            }
        }
        // Every TextView, buttons included, counts as having text even when it is empty. Its line
        // then ends with two quote marks, so empty labels still show up.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither id nor text print nothing, but their children are still walked one
        // level deeper. For example, an unnamed FrameLayout holding a TextView #title with text Hi
        // prints only "    TextView #title "Hi"".
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
