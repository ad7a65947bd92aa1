/*
 * Estimates the soft keyboard height of a window from how far its visible display frame sits above
 * a remembered bottom edge, and reports changes to a listener on each global layout pass. The
 * baseline and the last small offset are static, so every window and listener shares them. The
 * first measurement fixes the baseline, and nothing here resets it.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class SoftInputHelper {
    private static int lastSoftInputOffset;
    private static int maxVisibleBottomWithoutSoftInput;
    private static final int softInputTagKey = -8;

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int i);
    }

    /**
     * Throwing here stops even reflective construction of this static-only class.
     */
    private SoftInputHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity.getWindow()) > 0;
    }

    public static int getSoftInputHeight(Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        if (maxVisibleBottomWithoutSoftInput == 0) {
            maxVisibleBottomWithoutSoftInput = Math.max(decorView.getBottom(), rect.bottom);
        }
        // The offset is the baseline minus the visible bottom. With a baseline of 2400, bars of 80
        // and 130 and a visible bottom of 2270, the offset 130 is at most 210, so it is stored and
        // 0 is returned. When the keyboard lifts the bottom to 1400, the offset 1000 exceeds 210
        // and 1000 - 130 = 870 is returned.
        int i = maxVisibleBottomWithoutSoftInput - rect.bottom;
        // An offset no larger than the system bars is not counted as soft input
        if (i <= getStatusBarHeight() + getNavBarHeight()) {
            lastSoftInputOffset = i;
            return 0;
        }
        return i - lastSoftInputOffset;
    }

    private static int getNavBarHeight() {
        Resources resources = Utils.getApp().getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (identifier != 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static void setSoftInputListener(Activity activity, OnSoftInputChangedListener onSoftInputChangedListener) {
        observeSoftInput(activity.getWindow(), onSoftInputChangedListener);
    }

    public static void observeSoftInput(final Window window, final OnSoftInputChangedListener onSoftInputChangedListener) {
        if ((window.getAttributes().flags & 512) != 0) {
            window.clearFlags(512);
        }
        // The view with this id must be a FrameLayout, or the cast throws.
        final FrameLayout frameLayout = (FrameLayout) window.findViewById(16908290);
        // A one-element array lets the anonymous listener update the last reported height. Seeding
        // it with the current height means the listener fires only on a later change, never for
        // the starting state.
        final int[] iArr = {getSoftInputHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int softInputHeight = SoftInputHelper.getSoftInputHeight(window);
                if (iArr[0] != softInputHeight) {
                    onSoftInputChangedListener.onSoftInputChanged(softInputHeight);
                    iArr[0] = softInputHeight;
                }
            }
        };
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The listener is kept as a tag under key -8 so removeSoftInputListener can find it.
        // Observing the same window twice replaces the tag, leaving only the newer listener
        // removable.
        frameLayout.setTag(-8, onGlobalLayoutListener);
    }

    public static void removeSoftInputListener(Window window) {
        View findViewById = window.findViewById(16908290);
        if (findViewById == null) {
            return;
        }
        Object tag = findViewById.getTag(-8);
        // Below API 16 the removal method is not available, so the listener is left in place.
        if (!(tag instanceof ViewTreeObserver.OnGlobalLayoutListener) || Build.VERSION.SDK_INT < 16) {
            return;
        }
        findViewById.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
    }
}
