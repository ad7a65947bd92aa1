package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsActivity;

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
        DebugItem entry = (DebugItem) container.getChildAt(container.getChildCount() - 1);
        entry.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PasswordDialog.class, dialog.getClass());
        return dialog;
    }

    @Test
    public void theRightPasswordOpensTheAppInfoPanel() {
        // the device's own Android id, which every device holds (the app only reads it, under its hidden key)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "5d1a3c2b");
        Dialog dialog = tapTheDebugEntry();
        dialog.findViewById(R.id.password_confirm).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
        DebugToolsActivity page = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();
        ScrollView content = (ScrollView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // app-info title and its 12 rows, then the device entry's title
        assertEquals(14, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }

    @Test
    public void aWrongPasswordKeepsTheDebugMenuShut() {
        Dialog dialog = tapTheDebugEntry();
        ((EditText) dialog.findViewById(R.id.password_input)).setText("wrong");
        dialog.findViewById(R.id.password_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
