/*
 * Builds the ad section of the debug panel with three entries: an edit field that loads and shows
 * an ad for whatever id is typed, a button that does the same for a fixed decoded id, and a button
 * that shows the ad SDK's cached configs. Every ad test makes a fresh AdWorker, attaches a logging
 * listener whose onAdLoaded calls show, and only then calls load, so show runs only after a load
 * succeeds. The two buttons use the Activity passed to createAdDebugModel, while the edit entry
 * finds its Activity from the click context.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdLoggingListener;

public class AdDebugModels {
    public DebugModel createAdDebugModel(Activity activity) {
        DebugModelItem btnToast = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public void onClick(Context context) {
                // A new worker is built on each click, so repeated taps start independent loads
                // rather than reusing one worker's state.
                AdWorker instance = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // show the ad as soon as it has loaded
                instance.setListener(new AdLoggingListener() {

                    @Override
                    public void onAdLoaded() {
                        // Calling super keeps the base listener's logging before the ad is shown.
                        super.onAdLoaded();
                        instance.show(activity);
                    }
                });

                instance.load();
            }
        });
        DebugModelItem adIdEditDebugModel = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input is rejected with a toast and false, and no worker is created, so
                // load is never started with a blank id.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils2.makeText(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    return false;
                }
                // The Activity comes from the click context rather than the captured one, so the
                // worker and its toasts are tied to the screen that raised the edit.
                Activity myActivity= ActivityUtils.getActivityByContext(context);
                AdWorker adWorker = new AdWorker(myActivity, new SceneAdRequest(value));
                ToastUtils2.makeText(myActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                adWorker.setListener(new AdLoggingListener() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastUtils2.makeText(myActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        adWorker.show(myActivity);
                    }

                    @Override
                    public void onAdFailed(String errorInfo) {
                        super.onAdFailed(errorInfo);
                        // The failure toast uses the application context and shows the raw error
                        // text from the ad callback.
                        ToastUtils2.makeText(SystemHelper.getApplication(), errorInfo, 0).show();
                    }
                });

                adWorker.load();
                // Returning true signals only that loading has started; success or failure is
                // reported later through the listener toasts.
                return true;
            }
        });

        DebugModelItem btnAdConfig = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public void onClick(Context context) {
                com.telmeno.core.adcore.core.AdSdk.showCachedConfigs(activity);
            }
        });

        // Items appear in append order: the id edit field first, then the fixed-id button, then
        // the config button.
        return DebugModel.newDebugModel(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(adIdEditDebugModel).appendItem(btnToast).appendItem(btnAdConfig);
    }
}
