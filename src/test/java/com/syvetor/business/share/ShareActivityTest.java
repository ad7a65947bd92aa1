/*
 * Opens ShareActivity from an intent that carries share JSON. It checks that tapping a target
 * whose client app is missing shows nothing, and that tapping an installed one shares. Only the
 * Weibo package is installed in the shadow package manager and given keys in PlatformConfig; QQ
 * Zone has neither. Share results arrive through queued work, so the main looper is idled after
 * each tap before toasts or started activities are counted.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void opensWithItsShareJsonAndSharesOnlyToAnInstalledClient() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.applicationInfo = new ApplicationInfo();
        weibo.applicationInfo.packageName = weibo.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(weibo);
        // Registers keys for the installed target so the share library has a configuration for it.
        PlatformConfig.setSinaWeibo("key", "secret", "https://example.com/back");

        // a route carries the share as JSON in a string extra, which ARouter's injector reads
        Intent intent = new Intent(app, ShareActivity.class).putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "{\"webUrl\":\"https%3A%2F%2Fexample.com%2Fpage\",\"title\":\"title\"}");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.qqzoneLayout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The tap on the absent client shows no toast, even after the queued work has run.
        assertEquals(0, ShadowToast.shownToastCount());
        activity.findViewById(R.id.sinaLayout).performClick();
        // Still zero straight after the click: the toast appears only once the looper runs the
        // queued result.
        assertEquals(0, ShadowToast.shownToastCount());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the share service's answer comes back through the page's listener as a toast
        assertEquals(1, ShadowToast.shownToastCount());
        // the client app was handed the decoded link
        assertEquals("https://example.com/page", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }
}
