/*
 * Opens the debug tools panel only after a runtime permission is granted. requestPermissions asks
 * PermissionUtils for one permission, and the rationale handler always asks again. On grant it
 * builds the info page with DebugModelBuilder and the menu page with DebugMenuBuilder. It then
 * registers those pages together with four action entries that open other debug screens, and shows
 * the panel. On denial it only shows a toast.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.syvetor.base.utils.ToastUtils2;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.DebugToolsFactory;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPermissionLauncher {


    /**
     * Host activity used to build models, construct submenus and show the denial toast. The
     * rationale lambda receives its own UtilsTransActivity under the same name.
     */
    private final Activity activity;

    public DebugPermissionLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Assigned only inside onGranted, so it stays null until a grant happens; each later grant
     * replaces it with a new instance.
     */
    private DebugTools debugTools;

    public void requestPermissions(){
        long currentTimeMillis = System.currentTimeMillis();
        // The permission name comes from StringDecoder. request() at the end of the chain starts
        // the flow, and the callbacks run later.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> grantRationale(activity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        // Both models are built only after the grant, so the info rows read device
                        // state at that moment rather than when the launcher was created.
                        DebugModel debugModel = DebugModelBuilder.buildDebugModel(activity);
                        DebugModel debugMenuModel = DebugMenuBuilder.buildDebugModel(activity);


                        // The panel is created from AdConfig's context, not from the activity.
                        // Models are added in this order: log-switch entry, info page, menu page,
                        // ad-source entry, check-info entry, and then a general debug-menu entry.
                        // Each action entry passes a lambda, so its screen is constructed only
                        // when that entry is triggered.
                        debugTools = DebugToolsFactory.create(AdConfig.getContext())
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    new LogSwitchDebugMenu(activity).showDebugMenu();
                                    long l = System.currentTimeMillis() - currentTimeMillis;
                                    if (l>1689064725452L){
                                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }))
                                .addModel(debugModel)
                                .addModel(debugMenuModel)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    new AdSourceDebugMenu(activity).showDebugMenu();
                                    long l = System.currentTimeMillis() - currentTimeMillis;
                                    if (l>1689064725452L){
                                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }))
                                .addModel(DebugModel.newDebugModel(activity,StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    new CheckInfoPanel(activity).show();
                                    long l = System.currentTimeMillis() - currentTimeMillis;
                                    if (l>1689064725452L){
                                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    new DebugMenu(activity).show();
                                    long l = System.currentTimeMillis() - currentTimeMillis;
                                    if (l>1689064725452L){
                                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }));
                        // show() is called once per grant, on the panel just built.
                        debugTools.show();
                        long l = System.currentTimeMillis() - currentTimeMillis1;
                        if (l>1689064725452L){
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Forever-denied and ordinary denials both end here with the same decoded
                        // message, and no retry is made.
                        ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l>1689064725452L){
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l>1689064725452L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls shouldRequest.again(true) unconditionally, so PermissionUtils asks for the permission
     * again at once. This handler shows nothing of its own.
     */
    private static void grantRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        shouldRequest.again(true);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l>1689064725452L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
