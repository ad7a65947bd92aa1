/*
 * Hooks a global layout listener onto the activity's first content child. On each layout pass it
 * compares the visible window height with the content frame's height. A drop of more than a
 * quarter is treated as a keyboard, and the child's height is shrunk to the visible area;
 * otherwise the child gets the full frame height.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Adjusts the height of the content view when the visible window area changes,
 * e.g. when the soft keyboard is shown or hidden.
 */
public class SoftInputResizer {

    private final FrameLayout contentFrame;
    private View contentChild;

    private FrameLayout.LayoutParams contentLayoutParams;
    private int usableHeightPrevious;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftInputResizer(Activity activity) {
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        // The activity's content view must already be set, since the child at index 0 is used
        // directly.
        contentChild = contentFrame.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeContent();
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void possiblyResizeContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout always sets a height; unchanged
        // heights skip requestLayout, which would otherwise cause another layout pass and call
        // this again.
        if (usableHeightNow != usableHeightPrevious) {
            int contentHeight = contentFrame.getMeasuredHeight();
            int difference = contentHeight - usableHeightNow;
            // For example, a frame of 2000 and a visible height of 1200 give a difference of 800,
            // above 500, so the height becomes 1200, plus the status bar height on KitKat and
            // later.
            if (difference > (contentHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = contentHeight - difference + StatusBarUtils.getStatusBarHeight(contentFrame.getResources());
                } else {
                    contentLayoutParams.height = contentHeight - difference;
                }
            } else {
                contentLayoutParams.height = contentHeight;
            }
            contentChild.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);

        return (r.bottom - r.top);
    }

    public void removeLayoutListener() {
        // Clearing the field makes repeated calls do nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
