/*
 * Opens a two-model debug panel after a permission request: on grant it shows the app-info model
 * from AppInfoDebugMenu together with a second model whose action opens the device panel from
 * DeviceDebugMenu. On denial it shows a toast, plus a dialog when the permission is denied
 * forever. A rationale request is always answered by requesting again. Both models are built
 * inside onGranted, so their values are read only after permission is granted.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {

    public static void showDebugMenu(Activity activity) {
        // The theme callback makes the transient activity that PermissionUtils uses for the
        // request full screen.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((r, s) -> requestAgain(r, s))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel model = AppInfoDebugMenu.buildDebugModel(activity);
                        // This model carries an action; when it fires, openDeviceDebug hands off
                        // to DeviceDebugMenu.showDeviceDebug, which runs its own permission
                        // request before showing.
                        DebugModel debugModel = DebugModel.newDebugModel(
                                activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openDeviceDebug(activity));

                        // Both models go to the DebugTools instance obtained with the application
                        // context, app info first, then the launcher model.
                        com.telmeno.core.debugtools.DebugTools.getInstance(SystemHelper.getApplication()).addModel(model)
                                .addModel(debugModel)
                                .show();
                    }

                    private static void openDeviceDebug(Activity activity) {
                        DeviceDebugMenu.showDeviceDebug(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog appears only when at least one permission was denied
                        // permanently; the toast below is shown on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            SystemHelper.showDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Calling again(true) tells PermissionUtils to continue the request, so showing a rationale
     * never ends the flow on its own.
     */
    private static void requestAgain(UtilsTransActivity r, PermissionUtils.OnRationaleListener.ShouldRequest s) {
        s.again(true);
    }
}
