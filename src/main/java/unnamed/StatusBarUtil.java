/*
 * Measures the status bar height and uses it to offset views, and switches the status bar between
 * colored, transparent and light-text styles by API level. The height is cached in
 * statusBarHeight. initStatusBarHeight takes it from the top of the window's visible frame and
 * falls back to a system dimension resource when that reads 0. getStatusBarHeight triggers that
 * measurement lazily, so the margin, padding and height helpers work without a prior init call.
 * Styling uses window flags and setStatusBarColor from Lollipop on; on KitKat it sets the
 * translucent status flag and colors an overlay from SystemBarTinter.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtil {
    /**
     * Cached pixel height shared by all callers; a value of 0 or less means not measured, so each
     * getStatusBarHeight call measures again until it gets a positive value.
     */
    private static int statusBarHeight;

    public static void initStatusBarHeight(Activity activity){
        if(statusBarHeight <= 0){
            Rect rect = new Rect();
            Window window = activity.getWindow();
            // The top of the visible display frame equals the space taken by the status bar above
            // the window.
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
            //如果状态栏为不可见，测出0，则获取bar高度
            if(statusBarHeight <= 0){
                Resources res = activity.getResources();
                // Fallback reads a system dimension resource looked up by decoded name, type and
                // package strings.
                int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity){
        if(statusBarHeight <= 0){
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }
    /**
     * 应用状态栏样式
     * @param activity Activity
     * @param isDarkText 是否深色文字
     * @param colorLollipop Android 6.0+ 状态栏颜色
     * @param colorKitKat Android 6.0 以下状态栏颜色
     */
    public static void applyStatusBarStyle(Activity activity, boolean isDarkText, int colorLollipop, int colorKitKat) {
        Window window = activity.getWindow();
        
        // Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
        // take effect; LAYOUT_FULLSCREEN lets content draw under the bar, so callers may need a
        // margin or padding helper below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            
            // Only API 23 and later get colorLollipop and the dark-text flag; API 21 and 22 fall
            // to colorKitKat, so an API 22 device shows colorKitKat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(colorLollipop);
                if (isDarkText) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(colorKitKat);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag must be set before the tinter is built, because its constructor checks
            // FLAG_TRANSLUCENT_STATUS to decide whether to add the status overlay at all; tinter
            // failures are dropped silently.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTinter tinter = new SystemBarTinter(activity);
                tinter.setStatusBarTintEnabled(true);
                tinter.setStatusBarTintColor(colorKitKat);
            } catch (Exception ignored) {}
        }
    }

    /**
     * 设置浅色状态栏（深色文字）
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Read-modify-write keeps the other visibility flags, such as LAYOUT_FULLSCREEN set by
            // applyStatusBarStyle, and only adds the light-bar bit.
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 清除浅色状态栏（恢复浅色文字）
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Clears only the light-bar bit and leaves the other flags in place.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 检测是否为浅色状态栏
     */
    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Below API 23 this always reports false, since the flag cannot have been set there.
            return (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return false;
    }

    /**
     * 设置沉浸式状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else{
                try {
                    SystemBarTinter tinter = new SystemBarTinter(activity);
                    tinter.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 给指定的Activity的根内容视图添加上Top Margin
     * 最简单方式：就是调用该方法，
     * 不用在onCreate中调用 initStatusBarHeight(Activity activity)方法
     */
    public static void addStatusBarMarginTop(Activity activity){
        // Sets the margin rather than adding to it, so repeated calls keep it equal to one bar
        // height; the cast expects FrameLayout.LayoutParams on the content container's first
        // child.
        int statusH = getStatusBarHeight(activity);
        View rootView = activity.findViewById(android.R.id.content);
        if(rootView instanceof ViewGroup){
            View contentView = ((ViewGroup) rootView).getChildAt(0);
            if (contentView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                lp.topMargin = statusH;
                contentView.setLayoutParams(lp);
            }
        }
    }

    /**
     * 为指定的某个View增加top margin
     * 最简单方式：就是调用该方法，
     * 不用在onCreate中调用 initStatusBarHeight(Activity activity)方法
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewMarginTopForStatusBar(Activity activity, View view){
        try {
            int statusH = getStatusBarHeight(activity);
            // The unchecked cast and any null params end up in the catch; the top margin is
            // replaced, not increased.
            T lp = (T) view.getLayoutParams();
            lp.topMargin = statusH;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 为指定的某个View增加top padding
     * 最简单方式：就是调用该方法，
     * 不用在onCreate中调用 initStatusBarHeight(Activity activity)方法
     */
    public static void setViewPaddingTopForStatusBar(Activity activity, View view){
        try {
            int statusH = getStatusBarHeight(activity);
            // Top padding is replaced, not added to: a view with 10px top padding and a 63px bar
            // ends with 63px.
            view.setPadding(view.getPaddingLeft(), statusH, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 调整指定的某个View的高度，让该View的高度增加一个状态栏的高度
     * 最简单方式：就是调用该方法，
     * 不用在onCreate中调用 initStatusBarHeight(Activity activity)方法
     */
    public static void adjustViewHeightForStatusBar(Activity activity, View view) {
        adjustViewHeight(activity, view, 0);
    }

    /**
     * 调整指定的某个View的高度，让该View的高度增加一个状态栏的高度
     * 最简单方式：就是调用该方法，
     * 不用在onCreate中调用 initStatusBarHeight(Activity activity)方法
     */
    public static void adjustViewHeight(Activity activity, View view, int sourceHeight){
        try {
            int statusH = getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // With sourceHeight 120 and a 63px bar the view becomes 183px;
            // adjustViewHeightForStatusBar passes 0, giving a height of exactly one bar.
            lp.height = sourceHeight + statusH;
            view.setLayoutParams(lp);
            view.requestLayout();;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 给指定的Activity的根内容视图减去Top Margin
     * 最简单方式：就是调用该方法，
     * 不用在onCreate中调用 initStatusBarHeight(Activity activity)方法
     */
    public static void removeStatusBarMarginTop(Activity activity){
        int statusH = getStatusBarHeight(activity);
        View rootView = activity.findViewById(android.R.id.content);
        if(rootView instanceof ViewGroup){
            View contentView = ((ViewGroup) rootView).getChildAt(0);
            if (contentView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                if(lp != null){
                    // Subtracts only when the margin is at least one bar height, so it never goes
                    // negative: a 40px margin with a 63px bar stays 40px.
                    if(lp.topMargin >= statusH){
                        lp.topMargin -= statusH;
                        contentView.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * 改变状态栏颜色
     */
    public static void setStatusBarColor2(Activity activity, int colorRes){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // The argument is used directly as a color int, not resolved as a resource.
                activity.getWindow().setStatusBarColor(colorRes);
            }else{
                try {
                    SystemBarTinter tinter = new SystemBarTinter(activity);
                    tinter.setStatusBarTintEnabled(true);
                    // setNavBarTintColor delegates to setStatusBarTintColor, so this colors
                    // whichever of the two overlays exist.
                    tinter.setNavBarTintColor(colorRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
