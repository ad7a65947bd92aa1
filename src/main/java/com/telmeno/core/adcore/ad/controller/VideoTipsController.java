/*
 * Singleton that lays a tip text over the top activity while a video ad plays. showVideoTips
 * removes any earlier tip, then adds a new TextView to the top activity's decor view, centred at
 * the top. hideVideoTips removes the current tip and forgets it. Only one tip view is tracked at a
 * time, and both methods change views, so they belong on the main thread.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdSdk;

/**
 * 视频广告播放时在页面顶部显示宿主给的提示，播放结束或关闭时移除
 */
public class VideoTipsController {
    private static VideoTipsController instance;

    private final Context context;
    private TextView tipsView;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoTipsController getInstance(Context context) {
        if (instance == null) {
            instance = new VideoTipsController(context);
        }
        return instance;
    }

    public void showVideoTips(String tips) {
        // Hiding first means a second call replaces the tip instead of leaving the old view on
        // screen with no way to remove it.
        hideVideoTips();
        Activity activity = AdSdk.getTopActivity();
        // Empty tips or no top activity leave nothing shown, because the old tip was already
        // removed above.
        if (TextUtils.isEmpty(tips) || activity == null) {
            return;
        }
        // Built with the application context, so it takes the application's theme, not the
        // activity's.
        tipsView = new TextView(context);
        tipsView.setText(tips);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tipsView, lp);
    }

    public void hideVideoTips() {
        // Removal goes through the view's current parent, so it works even if the top activity has
        // changed since; a view that was never attached is just dropped.
        if (tipsView != null && tipsView.getParent() != null) {
            ((ViewGroup) tipsView.getParent()).removeView(tipsView);
        }
        tipsView = null;
    }
}
