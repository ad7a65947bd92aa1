/*
 * Imitates colored system bars on API 19 and later by adding plain overlay views to the window's
 * decor view, sized from a SystemBarConfig snapshot of the bar dimensions. The constructor reads
 * theme attributes and window flags to learn which bars are translucent, builds the config, and
 * adds a hidden overlay for each translucent bar; isTablet decides whether the navigation overlay
 * goes at the bottom or the right. Callers show overlays with the enable methods and color them
 * through the set and apply methods, which do nothing for a bar without an overlay. A static
 * initializer reads a system property reflectively when the class loads, and SystemBarConfig uses
 * it to override whether a navigation bar is present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTinter {

    /**
     * ARGB value with alpha 0x99 (153 of 255, about 60% opaque) over black; both overlays start
     * with it.
     */
    public final static int SHADOW_COLOR = 0x99000000;

    private final SystemBarConfig config;
    /**
     * Records what callers asked for even when no overlay exists, so isStatusBarEnabled can return
     * true while nothing is shown.
     */
    private boolean statusBarShown;
    private boolean navBarShown;
    /**
     * True only when the matching overlay view was added; every method touching statusBarView or
     * navBarView checks it first, because those views stay null otherwise.
     */
    private boolean hasStatusBarTint;
    private boolean hasNavBarTint;
    private View statusBarView;
    private View navBarView;
    /**
     * Stays null below API 19 or when the reflective call fails; checkNavBarPresent compares it
     * against two decoded values.
     */
    private static String systemProperty;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            // Invokes, by reflection, a static one-String method on a class named by a decoded
            // string; any Throwable, such as a missing class or method, leaves the property null.
            try {
                final String CLASS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
                final Class clazz =
                Class.forName(CLASS_NAME);
                final Method method = clazz.getDeclaredMethod(METHOD_NAME, String.class);
                method.setAccessible(true);
                systemProperty = (String) method.invoke(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                systemProperty = null;
            }
        }
    }

    public SystemBarTinter(Activity activity) {

        final Window win = activity.getWindow();
        final ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= 19) {
            // check theme attrs
            int[] attrs = {
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            };
            // Theme attributes set the starting values; the window flag checks below can only turn
            // a tint on, never off.
            TypedArray array = activity.obtainStyledAttributes(attrs);
            try {
                hasStatusBarTint = array.getBoolean(0, false);
                hasNavBarTint = array.getBoolean(1, false);
            } finally {
                array.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                hasStatusBarTint = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                hasNavBarTint = true;
            }
        }
        // The config is built before any overlay is added because the overlay sizes come from it;
        // it receives the nav tint value from before the presence check resets it.
        config = new SystemBarConfig(activity, hasStatusBarTint, hasNavBarTint);
        if (!config.hasNavBarPresent()) {
            hasNavBarTint = false;
        }

        // The nav tint must be settled first because addStatusBarView reads hasNavBarTint to
        // decide its right margin.
        if (hasStatusBarTint) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (hasNavBarTint) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarShown = enabled;
        if (hasStatusBarTint) {
            // Visibility changes only when an overlay exists; the requested state is recorded
            // either way.
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarTintEnabled(boolean enabled) {
        navBarShown = enabled;
        if (hasNavBarTint) {
            navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintColor(int color) {
        // Colors both overlays; setNavBarTintColor delegates here, so the two setters behave the
        // same, while the apply methods target a single bar.
        applyStatusBarColor(color);
        applyNavBarColor(color);
    }

    public void setNavBarTintColor(int color) {
        setStatusBarTintColor(color);
    }

    public void setStatusBarTintDrawable(Drawable drawable) {
        applyStatusBarDrawable(drawable);
        applyNavBarDrawable(drawable);
    }

    public void setStatusBarTintAlpha(float alpha) {
        applyStatusBarAlpha(alpha);
        applyNavBarAlpha(alpha);
    }

    public void applyStatusBarColor(int color) {
        if (hasStatusBarTint) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void applyStatusBarResource(int resId) {
        if (hasStatusBarTint) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    public void applyStatusBarDrawable(Drawable drawable) {
        if (hasStatusBarTint) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    public void applyStatusBarAlpha(float alpha) {
        // View.setAlpha exists from Honeycomb on, hence the extra API check.
        if (hasStatusBarTint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void applyNavBarColor(int color) {
        if (hasNavBarTint) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void applyNavBarResource(int resId) {
        if (hasNavBarTint) {
            navBarView.setBackgroundResource(resId);
        }
    }

    public void applyNavBarDrawable(Drawable drawable) {
        if (hasNavBarTint) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    public void applyNavBarAlpha(float alpha) {
        if (hasNavBarTint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }    
    
    public SystemBarConfig getConfig() {
        return config;
    }

    public boolean isStatusBarEnabled() {
        return statusBarShown;
    }

    public boolean isNavBarEnabled() {
        return navBarShown;
    }

    /**
     *  Add a new state bar to root view
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        // Full-width strip exactly as tall as the configured status bar height, pinned to the top.
        android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // In non-tablet mode the nav overlay runs down the right edge, so the status strip stops
        // short by that width to avoid overlapping it.
        if (hasNavBarTint && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(SHADOW_COLOR);
        // Starts hidden; callers must call setStatusBarTintEnabled(true) to show it.
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * Add a new navigation bar to root view
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // Tablet mode gives a full-width strip at the bottom, navBarHeight tall; otherwise it is a
        // full-height strip on the right, navBarWidth wide.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(SHADOW_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the current
     * device configuration.
     * 
     */
    public static class SystemBarConfig {

        private static final String STATUS_BAR_HEIGHT_RES_NAME =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_RES_NAME =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_WIDTH_RES_NAME =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String SHOW_NAV_BAR_RES_NAME =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Every field is fixed at construction, so a change of orientation or configuration needs
         * a new tinter.
         */
        private final boolean isPortrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean tintStatusBar;
        private final boolean tintNavBar;

        private SystemBarConfig(Activity activity, boolean tintStatusBar, boolean tintNavBar) {
            Resources res = activity.getResources();
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            // Resolves to 0 when the named resource is missing, through getDimenByName.
            statusBarHeight = getDimenByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = computeActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);
            navBarWidth = computeNavBarWidth(activity);
            // Presence is derived from the height, so a present bar whose height resource resolves
            // to 0 counts as absent and cancels the nav tint.
            hasNavBar = (navBarHeight > 0);
            this.tintStatusBar = tintStatusBar;
            this.tintNavBar = tintNavBar;
        }

        private int computeActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                // Converts the theme's packed action bar dimension into pixels for the current
                // display density.
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (checkNavBarPresent(context)) {
                    String key;
                    // Orientation picks the resource: the portrait height in portrait, the
                    // landscape height otherwise.
                    if (isPortrait) {
                        key = NAV_BAR_HEIGHT_RES_NAME;
                    } else {
                        key = NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
                    }
                    result = getDimenByName(res, key);
                }
            }
            return result;
        }

        private int computeNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (checkNavBarPresent(context)) {
                    result = getDimenByName(res, NAV_BAR_WIDTH_RES_NAME);
                }
            }
            return result;
        }

        /**
         * When the resource exists, the system property can override it: equality with the first
         * decoded value forces false, equality with the second forces true, and anything else,
         * null included, keeps the resource value. Without the resource, a nav bar is assumed
         * whenever there is no permanent hardware menu key.
         */
        private boolean checkNavBarPresent(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES_NAME,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resourceId != 0) {
                boolean hasNav = res.getBoolean(resourceId);
                // check override flag (see static block)
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(systemProperty)) {
                    return false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(systemProperty)) {
                    return true;
                } else {
                    return hasNav;
                }
            } else { // fallback
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimenByName(Resources res, String name) {
            int resourceId = res.getIdentifier(name, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing resource gives id 0, which returns 0 instead of attempting a lookup.
            return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
        }

        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // A 1080x1920 px display at density 3.0 is 360x640 dp, so this returns 360; from Jelly
            // Bean on, the real metrics give the full display size.
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        public boolean isTablet() {
            // True at 600dp or more and also in any portrait orientation: a 360dp phone in
            // portrait takes the bottom nav overlay, and the same phone in landscape takes the
            // right-edge one.
            return (smallestWidthDp >= 600 || isPortrait);
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public boolean hasNavBarPresent() {
            return hasNavBar;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getTopInsetPx(boolean withActionBar) {
            // With the status tint on, a 63px status bar and a 147px action bar, the result is 210
            // with the action bar and 63 without; with the tint off it is 147 or 0.
            int insetPx = (tintStatusBar ? statusBarHeight : 0);

            if (withActionBar) {
                insetPx += actionBarHeight;
            }

            return insetPx;
        }

        public int getBottomInsetPx() {
            // The bottom inset applies only in tablet mode and the right inset only outside it,
            // matching where addNavBarView places the overlay.
            return (tintNavBar && isTablet() ? navBarHeight : 0);
        }

        public int getRightInsetPx() {
            return (tintNavBar && !isTablet() ? navBarWidth : 0);
        }
    }
}
