/*
 * Shows a debug panel with a single network-environment item after a permission request, and
 * separately maps the current token to a channel label. The instance holds the activity that the
 * permission callbacks and DebugMenu.buildNetworkEnvItem use, so showDebugMenu needs a live
 * activity. getChannelName is static and independent of the permission flow.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConfig;

public class DebugMenuTask {

    /**
     * Kept for the permission callbacks, which may run after showDebugMenu returns, to show
     * dialogs and toasts and to build the item.
     */
    private Activity activity;

    public DebugMenuTask(Activity activity) {
        this.activity = activity;
    }

    public void showDebugMenu() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((r, s) -> requestAgain(r, s))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The panel holds one model containing only the item from
                        // DebugMenu.buildNetworkEnvItem.
                        com.telmeno.core.debugtools.DebugTools.getInstance(SystemHelper.getApplication())
                                .addModel(DebugModel.newDebugModel(
                                        SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenu.buildNetworkEnvItem(activity)))
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A dialog is added only for permanent denials; the toast is shown for any
                        // denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            SystemHelper.showDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.show(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    private static void requestAgain(UtilsTransActivity r, PermissionUtils.OnRationaleListener.ShouldRequest s) {
        s.again(true);
    }

    /**
     * Compares the token from getTokenOrDefault(true) against four known values in order and
     * returns the label of the first match, or "" when none match. The comparisons call equals on
     * the known value with the token as argument, so a null token matches nothing as long as those
     * values are non-null. For example, a token equal to AppConfig.presetChannelToken but not to
     * the first decoded value returns the second label; if two known values were equal, the
     * earlier branch would win.
     */
    public static String getChannelName() {
        String uToken = NetRequestParams.getTokenOrDefault(true);
        String channelName = "";
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uToken)) {
            channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AppConfig.presetChannelToken.equals(uToken)) {
            channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uToken)) {
            channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uToken)) {
            channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return channelName;
    }
}
