package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.syvetor.vipgift.LaunchActivity;
import com.telmeno.core.base.net.NetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsReporterTest {

    /** The events the analytics SDK has stored, once it has stopped storing. */
    private static int storedEvents() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Uri events = Uri.parse("content://" + app.getPackageName() + ".SensorsDataContentProvider/events");
        int count = -1;
        for (int last = -2; count != last; Thread.sleep(300)) {
            shadowOf(Looper.getMainLooper()).idle();
            last = count;
            try (Cursor cursor = app.getContentResolver().query(events, null, null, null, null)) {
                count = cursor.getCount();
            }
        }
        return count;
    }

    // after consent the analytics SDK stores what is tracked; the error step is sent once only
    // (its reason sits under a hidden key, which the SDK drops)
    @Test
    public void errorStepIsStoredOnce() throws Exception {
        NetConfig.setBaseUrl("http://127.0.0.1:9/");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int before = storedEvents();

        StatisticsReporter.reportError("timeout");
        StatisticsReporter.reportError("again");
        assertEquals(before + 1, storedEvents());
    }
}
