/*
 * Gives Activity, Window, View and Resources helpers for the system bars by forwarding each call
 * unchanged to StatusBarUtils. Each method times its call and prints the elapsed time plus a
 * string from StringDecoder only when the time is over a fixed threshold. The class keeps no
 * state, so the methods can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

/**
 * Stateless, with only static methods; every effect on the system bars comes from the
 * StatusBarUtils method each one calls.
 */
public class ImmersiveUtils {
    public static void enableImmersiveMode(Activity activity) {
        long currentTime = System.currentTimeMillis();
        // The whole effect comes from makeStatusBarTransparent; nothing else is changed on the
        // activity.
        StatusBarUtils.makeStatusBarTransparent(activity);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    public static void setLightStatusBar(Activity activity, boolean useDarkIcon) {
        long currentTime = System.currentTimeMillis();
        // useDarkIcon is passed through as given; this method does not decide which value fits the
        // current background.
        StatusBarUtils.setStatusBarMode(activity, useDarkIcon);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long currentTime = System.currentTimeMillis();
        // The height is read from the given Resources by StatusBarUtils and returned without
        // change.
        int result = StatusBarUtils.getStatusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        return result;
    }

    public static int getNavigationBarHeight(Resources resources) {
        long currentTime = System.currentTimeMillis();
        // The value comes from StatusBarUtils.getStatusBarHeightIfSupported, not from any method
        // with navigation in its name, so callers get whatever that method reports.
        int result = StatusBarUtils.getStatusBarHeightIfSupported(resources);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        return result;
    }

    public static void setStatusBarStyle(Activity activity, boolean borderLine, int barColor, int topPadding) {
        long currentTime = System.currentTimeMillis();
        // borderLine, barColor and topPadding are all forwarded in the same order to
        // setStatusBarColor.
        StatusBarUtils.setStatusBarColor(activity, borderLine, barColor, topPadding);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    public static void disableImmersiveMode(Activity activity) {
        long currentTime = System.currentTimeMillis();
        // Reverting consists only of the setLightStatusBarIcons call; any transparency set earlier
        // is not undone here.
        StatusBarUtils.setLightStatusBarIcons(activity);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    public static void adjustViewPadding(Context context, View statusBarView) {
        long currentTime = System.currentTimeMillis();
        // The view is adjusted by applyStatusBarHeight using the given context; this wrapper does
        // not change the view itself.
        StatusBarUtils.applyStatusBarHeight(context, statusBarView);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    public static void hideSystemBars(Window window) {
        long currentTime = System.currentTimeMillis();
        // Works on a Window rather than an Activity, so it can be used for dialogs as well as
        // activities.
        StatusBarUtils.setFullScreen(window);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }
}
