/*
 * Runs the splash test flow unchanged; only the launched class differs, and its dialog look comes
 * from the manifest theme.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;

/**
 * 调试：对话框样式的页面（见清单里的主题），加载并展示输入的信息流广告位
 */
public class FeedTestDialogActivity extends SplashTestActivity {

    public static void start(Activity activity, String position) {
        // Only an Activity can start this page, because no NEW_TASK flag is added here.
        activity.startActivity(new Intent(activity, FeedTestDialogActivity.class).putExtra(KEY_POSITION, position));
    }
}
