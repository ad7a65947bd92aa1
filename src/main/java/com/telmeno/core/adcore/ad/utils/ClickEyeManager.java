/*
 * Keeps one shared record of the window root a splash ad was shown in, plus a ready flag, and
 * moves a splash view onto that window to shrink it into the bottom-right corner. setSplashInfo
 * must run before startClickEyeAnimation, because the animation does nothing unless a root that is
 * a ViewGroup has been stored. reset clears both pieces of state. The caller's callback hears when
 * the shrink begins and when it ends.
 */
package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏关闭后的小窗（点睛）：记下开屏所在的窗口，在开屏可转小窗时把视图缩到窗口右下角
 */
public class ClickEyeManager {
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();
    /** 缩小动画的时长（毫秒） */
    private static final int ANIMATION_TIME = 300;
    /** 小窗的宽占窗口宽的比例 */
    private static final float WINDOW_WIDTH_RATIO = 0.3f;
    /** 小窗离窗口边缘的距离（dp） */
    private static final int WINDOW_MARGIN_DP = 16;

    /** 开屏所在窗口的根视图，小窗放在它上面 */
    private View decorView;
    /**
     * Only the setter and reset change this flag; nothing in this class reads it.
     */
    private boolean clickEyeReady;

    private ClickEyeManager() {
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    public boolean isClickEyeReady() {
        return clickEyeReady;
    }

    public void setClickEyeReady(boolean clickEyeReady) {
        this.clickEyeReady = clickEyeReady;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.decorView = decorView;
    }

    /** 小窗结束或开屏关闭后清掉记下的广告 */
    public void reset() {
        decorView = null;
        clickEyeReady = false;
    }

    /**
     * 把开屏视图从容器挪到窗口最上层原处，再缩小移到右下角
     */
    public void startClickEyeAnimation(View clickEyeView, ViewGroup container, ClickEyeCallback callback) {
        // Nothing happens while the view has not been laid out (width 0), because the scale below
        // divides by the width.
        if (clickEyeView == null || !(decorView instanceof ViewGroup) || clickEyeView.getWidth() <= 0) {
            return;
        }
        ViewGroup window = (ViewGroup) decorView;
        int[] from = new int[2];
        clickEyeView.getLocationOnScreen(from);
        int width = clickEyeView.getWidth();
        int height = clickEyeView.getHeight();
        // A view can have only one parent, so it is detached from the container before it is added
        // to the window.
        if (clickEyeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) clickEyeView.getParent()).removeView(clickEyeView);
        }
        window.addView(clickEyeView, new FrameLayout.LayoutParams(width, height));
        // Placing it at the on-screen position it had in the container keeps it from jumping
        // before the animation starts.
        clickEyeView.setX(from[0]);
        clickEyeView.setY(from[1]);
        // A top-left pivot makes scaling shrink toward x/y, so the target x and y below are the
        // top-left corner of the shrunken view.
        clickEyeView.setPivotX(0);
        clickEyeView.setPivotY(0);

        // Example: a window 1080 px wide and a view 1080 px wide give scale 0.3, a small window
        // 324 px wide; the height uses the same factor, so the aspect ratio is kept.
        float scale = window.getWidth() * WINDOW_WIDTH_RATIO / width;
        // Converts dp to px: at density 3 the 16 dp margin is 48 px, so with the numbers above the
        // target x is 1080 - 48 - 324 = 708.
        float margin = WINDOW_MARGIN_DP * window.getResources().getDisplayMetrics().density;
        clickEyeView.animate()
                .scaleX(scale)
                .scaleY(scale)
                .x(window.getWidth() - margin - width * scale)
                .y(window.getHeight() - margin - height * scale)
                .setDuration(ANIMATION_TIME)
                .withStartAction(() -> callback.onAnimationStart(ANIMATION_TIME))
                .withEndAction(callback::onAnimationEnd)
                .start();
    }

    /**
     * Both methods run from the view's animation; onAnimationStart is given the duration so the
     * caller can time its own work to it.
     */
    public interface ClickEyeCallback {
        void onAnimationStart(int animationTime);

        void onAnimationEnd();
    }
}
