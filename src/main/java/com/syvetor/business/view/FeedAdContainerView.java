/*
 * prepareBanner attaches a banner here invisibly so that it gets measured. showBanner places it at
 * window coordinates converted to this layout's own, and hideBanner hides it or detaches it. A set
 * of banners shown as unclickable drives onInterceptTouchEvent.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 叠在游戏上的信息流广告层：广告先在这里排版（不可见），再按游戏给的位置显示或隐藏。
 * 不可点击的广告收不到触摸，触摸落到下面的游戏上。
 */
public class FeedAdContainerView extends FrameLayout {
    /**
     * Banners last shown with canClick false; hideBanner with keep false drops them.
     */
    private final Set<View> unclickable = new HashSet<>();
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把广告放进这一层排版，暂不显示
     */
    public void prepareBanner(int width, ViewGroup banner) {
        if (banner.getParent() != this) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            addView(banner, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // INVISIBLE, not GONE, so the banner is still measured and laid out.
        banner.setVisibility(View.INVISIBLE);
    }

    /**
     * 在窗口坐标 (x, y) 处显示广告
     */
    public void showBanner(ViewGroup banner, int x, int y, boolean keep, boolean canClick) {
        if (banner.getParent() != this) {
            // The banner keeps its current width, so one never laid out has width 0 and ends up
            // full width.
            prepareBanner(banner.getWidth(), banner);
        }
        // Window to local: with this layout at (0, 120), x 50 and y 300 put the banner at (50,
        // 180).
        getLocationInWindow(location);
        banner.setX(x - location[0]);
        banner.setY(y - location[1]);
        if (canClick) {
            unclickable.remove(banner);
        } else {
            unclickable.add(banner);
        }
        banner.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏广告；keep 为 false 时移出这一层
     */
    public void hideBanner(ViewGroup banner, boolean keep) {
        if (banner == null) {
            return;
        }
        // Kept banners stay in the unclickable set, but the touch check skips them while they are
        // invisible.
        if (keep) {
            banner.setVisibility(View.INVISIBLE);
        } else {
            unclickable.remove(banner);
            removeView(banner);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (View banner : unclickable) {
            // Bounds include the offsets from setX and setY; the left and top edges count, the
            // right and bottom do not.
            if (banner.getVisibility() == View.VISIBLE
                    && ev.getX() >= banner.getX() && ev.getX() < banner.getX() + banner.getWidth()
                    && ev.getY() >= banner.getY() && ev.getY() < banner.getY() + banner.getHeight()) {
                // Intercepting keeps the touch from reaching the banner itself.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
