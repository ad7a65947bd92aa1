/*
 * Null-tolerant helpers that show, hide or detach a view; each checks the view's current state
 * first and does nothing when there is no view or nothing to change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {

    public static void show(View view) {
        long elapsedTime = System.currentTimeMillis();
        // 0 is View.VISIBLE, and the check skips the call when the view is already visible.
        if (view != null && view.getVisibility() != 0) {
            view.setVisibility(0);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long elapsedTime = System.currentTimeMillis();
        // 8 is View.GONE, so a hidden view also gives up its layout space, unlike INVISIBLE.
        if (view != null && view.getVisibility() != 8) {
            view.setVisibility(8);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void detachView(View view) {
        long elapsedTime = System.currentTimeMillis();

        if (view != null && view.getParent() != null) {
            // The cast assumes the parent is a ViewGroup; any other ViewParent throws
            // ClassCastException.
            ViewGroup parent = (ViewGroup) view.getParent();
            // After removal the view has no parent, so it can be added to another container.
            parent.removeView(view);

            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725414L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
