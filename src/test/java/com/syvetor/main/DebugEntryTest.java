/*
 * Taps the debug entry on the main screen and checks that a wrong password closes PasswordDialog
 * without opening any activity. tapTheDebugEntry builds MainActivity through its full startup,
 * takes the last child of the game container as the DebugItem, and clicks it. It then idles the
 * looper so the dialog is showing before ShadowDialog is asked for it. The class check fails if
 * any other dialog was the last one opened.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DebugEntryTest {

    /** The main screen as the app starts it; its debug entry (placed when DebugFlagChecker allows it) tapped. */
    private static Dialog tapTheDebugEntry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = main.findViewById(R.id.main_game_container);
        // The entry must be the last child. If the container is empty, getChildAt(-1) returns
        // null, the cast passes, and the click throws NullPointerException.
        DebugItem entry = (DebugItem) container.getChildAt(container.getChildCount() - 1);
        entry.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PasswordDialog.class, dialog.getClass());
        return dialog;
    }

    @Test
    public void aWrongPasswordKeepsTheDebugMenuShut() {
        Dialog dialog = tapTheDebugEntry();
        ((EditText) dialog.findViewById(R.id.password_input)).setText("wrong");
        dialog.findViewById(R.id.password_confirm).performClick();
        // Idling lets any work queued by the confirm handler finish before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        // Null means no activity was started, so the debug menu stayed shut.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
