/*
 * Runs the two runtime permission requests for MustCheckPermissionActivity and routes each outcome
 * to one of its hooks. Each request first checks whether the set is already held, then whether a
 * rationale is due, and only then asks the system. The system's answer comes back through the
 * activity's onRequestPermissionsResult to handleRequestResult, which uses the request code to
 * tell the two sets apart.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {

    /**
     * The two codes must differ, since handleRequestResult picks the hook set by this value alone.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private static final String[] STORAGE_PERMISSIONS = new String[]{};
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{};

    private PermissionRequester() {
    }

    static void requestStoragePermission(MustCheckPermissionActivity activity) {
        String[] permissions = STORAGE_PERMISSIONS;
        // A set that is already held skips the dialog and goes straight to the granted hook.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.checkStorageNeedPermission();
        } else {
            // When a rationale is due, the activity gets a callback object and decides whether to
            // proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                activity.onStorageShowRationale(new StorageRationaleCallback(activity));
            } else {
                ActivityCompat.requestPermissions(activity, permissions, STORAGE_REQUEST_CODE);
            }
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity activity) {
        String[] permissions = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                activity.onStorageNotPhoneStateShowRationale(new PhoneStateRationaleCallback(activity));
            } else {
                ActivityCompat.requestPermissions(activity, permissions, PHONE_STATE_REQUEST_CODE);
            }
        }
    }

    static void handleRequestResult(MustCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        // Codes other than these two are ignored, so no hook runs and the activity stays open.
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStorageNeverAskAgain();
                } else {
                    activity.onStorageDenied();
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                    activity.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    activity.onStorageNotPhoneStateDenied();
                }
                break;
        }
    }


    /**
     * Holds the activity weakly so a pending rationale does not keep a finished activity alive;
     * once the activity is collected, both methods do nothing.
     */
    private static final class StorageRationaleCallback implements PermissionRequest {

        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StorageRationaleCallback(MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Reuses the storage code, so the answer comes back through handleRequestResult like a
            // direct request.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Cancelling is treated as a denial, which also stores the denial time.
            activity.onStorageDenied();
        }
    }

    /**
     * Follows the same pattern as the storage callback, but for the phone-state set and its hooks.
     */
    private static final class PhoneStateRationaleCallback implements PermissionRequest {

        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStateRationaleCallback(MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }
    }
}
