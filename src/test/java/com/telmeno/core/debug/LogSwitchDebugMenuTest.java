/*
 * Tests two debug entry points under Robolectric. One opens the log switch menu and follows the
 * intent it starts into a DebugToolsActivity. It then flips the first Switch found there and reads
 * the stored tag set back through SPUtils. The other checks that DebugPermissionLauncher ends up
 * starting DebugToolsActivity once the main looper has run its posted work.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LogSwitchDebugMenuTest {

    @Test
    public void flippingALogSwitchStoresItsTag() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LogSwitchDebugMenu(activity).showDebugMenu();

        // The started activity is not created by Robolectric on its own, so the page is built by
        // hand from the recorded intent.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        DebugToolsActivity page = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();
        // The first Switch in a depth-first walk of the decor view is taken to be the USER_TAG
        // switch.
        Switch userTag = findFirstSwitch(page.getWindow().getDecorView());
        boolean wasOn = userTag.isChecked();
        userTag.setChecked(!wasOn);

        // Both the preference file name and the key come from StringDecoder. Nothing waits between
        // setChecked and this read, so the toggle must store the set immediately.
        Set<String> tags = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // Turning the switch off must remove the tag name, and turning it on must add it,
        // whichever state the page opened in.
        if (wasOn) {
            assertFalse(tags.contains(LogConfigE.USER_TAG.name()));
        } else {
            assertTrue(tags.contains(LogConfigE.USER_TAG.name()));
        }
    }

    @Test
    public void theSdkDebugMenuOpensOnTheAppAsStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugPermissionLauncher(activity).requestPermissions();
        // Runs the work posted to the main looper, so the activity start is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Searches depth-first, returning the root itself when it is a Switch and null when the tree
     * holds none.
     */
    private static Switch findFirstSwitch(View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Switch found = findFirstSwitch(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
