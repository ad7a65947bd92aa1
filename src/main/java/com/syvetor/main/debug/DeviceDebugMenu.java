/*
 * Builds and shows a device panel covering ad-SDK identifiers, device IDs, IP and city, channel
 * and activation results, behind a permission request. A second model's action calls
 * launchDebugTools, which opens the panel from DebugToolsSetup and swallows any exception. Most
 * items capture their value when the model is built through createItem. The IP item instead
 * queries the user service each time its value is read. The three activation items read fields of
 * an activation result fetched once per build. On denial this menu only shows a toast, with no
 * dialog for permanent denials.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import unnamed.DeviceInfo;

class DeviceDebugMenu {

    static void showDeviceDebug(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((r, s) -> requestAgain(r, s))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel deviceModel = buildDeviceModel(activity);
                        DebugModel debugModel = DebugModel.newDebugModel(
                                activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openDebugTools(activity));

                        // Uses the DebugTools instance for the ad SDK's context rather than
                        // SystemHelper's application.
                        com.telmeno.core.debugtools.DebugTools.getInstance(com.telmeno.core.adcore.core.AdSdk.getContext()).addModel(deviceModel)
                                .addModel(debugModel)
                                .show();
                    }

                    private static void openDebugTools(Activity activity) {
                        launchDebugTools(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        com.syvetor.base.utils.ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    private static void requestAgain(UtilsTransActivity r, PermissionUtils.OnRationaleListener.ShouldRequest s) {
        s.again(true);
    }

    /**
     * Any exception from creating or showing the DebugToolsSetup panel is printed and dropped, so
     * it does not propagate out of the item's action.
     */
    private static void launchDebugTools(Activity activity) {
        try {
            new DebugToolsSetup(activity).showDebugPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static DebugModel buildDeviceModel(Activity activity) {
        DebugModelItem appKey = createItem(
                com.telmeno.core.adcore.core.AdSdk.getProductId(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));


        // The label depends on whether the unique ID equals the Android ID: equal IDs select the
        // second decoded title.
        String deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfo.getUniqueId(com.telmeno.core.adcore.core.AdSdk.getContext())
                .equals(DeviceInfo.getAndroidId(com.telmeno.core.adcore.core.AdSdk.getContext()))) {
            deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem uniqueId = createItem(DeviceInfo.getUniqueId(com.telmeno.core.adcore.core.AdSdk.getContext()), deviceId);


        DebugModelItem localIp = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult wxUserInfo = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class).getWxUserInfo();
                if (wxUserInfo == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem oaid =
                createItem(com.telmeno.core.adcore.core.AdSdk.getMdidInfo().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cDid =
                createItem(com.telmeno.core.adcore.core.AdSdk.getMdidInfo().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String channel = com.telmeno.core.adcore.core.AdSdk.getChannel(activity);
        DebugModelItem channelName = createItem(channel, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fetched once per build and shared by the three items below; each of them falls back to a
        // decoded placeholder when the result is null.
        DeviceActivateBean deviceActivateBean = com.telmeno.core.deviceActivate.DeviceActivator.getInstance().getActivateResult();
        DebugModelItem isNatureChannel = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        if (deviceActivateBean == null) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            // The flag is rendered as "true" or "false".
                            return String.valueOf(deviceActivateBean.isNatureChannel);
                        }
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem activityChannel = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        if (deviceActivateBean == null) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            // The field is returned as is; a null field is passed through to the
                            // item.
                            return deviceActivateBean.activityChannel;
                        }
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem winningIdea = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        if (deviceActivateBean == null) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{}
                            );
                        } else {
                            return deviceActivateBean.winningIdea;
                        }
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        // String.valueOf turns whatever the SDK returns into text for the item.
        DebugModelItem correctChannel = createItem(String.valueOf(com.telmeno.core.adcore.core.AdSdk.getActivityChannel()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Items are appended starting with the device IDs, then the ad-SDK key, channel and
        // activation details, ending with the SDK's activity channel.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(uniqueId)
                .appendItem(localIp)
                .appendItem(oaid)
                .appendItem(cDid)
                .appendItem(appKey)
                .appendItem(channelName)
                .appendItem(isNatureChannel)
                .appendItem(activityChannel)
                .appendItem(winningIdea)
                .appendItem(correctChannel);
    }

    // Builds a read-only debug item showing the given value under the given title
    private static DebugModelItem createItem(String value, String title) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String showTitle() {
                return title;
            }
        });
    }
}
