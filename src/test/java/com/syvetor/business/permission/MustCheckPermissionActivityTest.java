/*
 * Checks that MustCheckPermissionActivity remembers a storage denial and, on its next launch,
 * finishes at once with RESULT_OK without showing the permission screen. setUp puts a
 * dynamic-proxy AppDelegate into the ServiceRouter singleton. Its getApplication returns the
 * Robolectric application, and every other method returns null, which throws NullPointerException
 * for any method with a primitive return type.
 */
package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.syvetor.business.R;
import com.syvetor.business.router.app.AppDelegate;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    @Before
    public void setUp() {
        // the host's AppDelegate: only its Application is read here
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(AppDelegate.class.getClassLoader(),
                new Class<?>[]{AppDelegate.class}, (proxy, method, args) ->
                        method.getName().equals("getApplication") ? RuntimeEnvironment.getApplication() : null));
    }

    @Test
    public void aDenialIsRememberedAndSkipsTheScreenNextTime() {
        // the user refused the permission request last time
        Robolectric.buildActivity(MustCheckPermissionActivity.class).get().onStorageDenied();

        MustCheckPermissionActivity second = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();

        // No view with the storage id means the permission layout was never shown before
        // finishing.
        assertNull(second.findViewById(R.id.permission_storage));
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }
}
