/*
 * Builds a debug menu model holding one editable jump item whose title comes from the debug_route
 * string. The value typed into the item is used as an ARouter path and opened from the given
 * activity, and an empty value is turned down.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.R;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug model that opens the page registered under a typed route path.
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        String title = activity.getString(R.string.debug_route);
        DebugModelItem routeItem = DebugModelItemEditFac.createJumpItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", title, title, title) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Empty input returns false and navigates nowhere; any other value returns
                        // true once navigation has been requested.
                        if (TextUtils.isEmpty(value)) {
                            return false;
                        }
                        // Uses the captured outer activity, not the context the callback receives.
                        ARouter.getInstance().build(value).navigation(activity);
                        return true;
                    }
                });
        return DebugModel.newDebugModel(activity, title).appendItem(routeItem);
    }
}
