package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    @Test
    public void grantedPermissionsFinishWithOkAfterShowingTheStatement() {
        MustCheckPermissionActivity activity = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.permission_storage));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aDenialIsRememberedAndSkipsTheScreenNextTime() {
        MustCheckPermissionActivity first = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        first.onStorageDenied();

        MustCheckPermissionActivity second = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();

        assertNull(second.findViewById(R.id.permission_storage));
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }
}
