/*
 * Configures the activity window's status bar (transparency, colour, icon tint, fullscreen) and
 * reports its height in pixels for sizing views. The height is resolved once and kept in a static
 * field that all callers share. It is found by trying, in order, a reflective resource lookup,
 * then a name lookup, then a fixed dp fallback. setStatusBarMode and setStatusBarColor must run
 * their flag changes before setLightStatusBarIcons, because the latter adds to whatever visibility
 * flags are already on the decor view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * Shared height cache in pixels; zero or below means not yet resolved. Once any positive value
     * is stored, including the fallback, later calls reuse it without looking again.
     */
    private static int cachedStatusBarHeight = 0;
    /**
     * Height in dp used when no resource lookup gives a positive size.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;

    /**
     * Lets content draw under a fully transparent status bar on API 21+, or a translucent one on
     * 19–20; a null activity or window does nothing.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // The translucent flag is cleared first so the transparent colour set below is
                    // what shows, rather than the system scrim.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    );
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps the icon choice onto setStatusBarColor. Tracing lightIcons=false: isLight becomes true,
     * so the tint colour constant is used and, on API 23+, the light-status-bar flag is set. With
     * lightIcons=true, both colours are 0 and that flag is left alone.
     */
    public static void setStatusBarMode(Activity activity, boolean lightIcons) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long endTime = System.currentTimeMillis();
            long l = endTime - startTime;
            if (1689064725202l < l) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean isLight = !lightIcons;
        int color = isLight ? 855638016 : 0;
        // transparentColor is always 0 here, so on API 23+ the bar is transparent whichever mode
        // is chosen.
        setStatusBarColor(activity, isLight, 0, color);
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the status bar height in pixels and fills the shared cache on first success.
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // A null Resources returns the fallback without storing it, so a later call with real
        // resources still does the lookup.
        if (resources == null) {
            int fallbackValue = getFallbackHeight();
            long endTime = System.currentTimeMillis();
            long l = endTime - startTime;
            if (1689064725202l < l) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallbackValue;
        }
        if (cachedStatusBarHeight <= 0) {
            try {
                // Reflective lookup: loads a class named by a decoded string, creates an instance,
                // and parses one of its fields as an integer resource id. Any failure is printed
                // and the next step is tried.
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object instance = clazz.newInstance();
                int resourceId = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get(instance).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Second try, only reached while the cache is still unresolved.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightByIdentifier(resources);
        }
        // Last resort so the method never returns zero or below when resources is non-null.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getFallbackHeight();
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedStatusBarHeight;
    }

    /**
     * Converts the 36 dp default to pixels through DensityUtil.
     */
    private static int getFallbackHeight() {
        long startTime = System.currentTimeMillis();
        int convertedValue = DensityUtil.dpToPx((float) DEFAULT_HEIGHT_DP);
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return convertedValue;
    }

    /**
     * Looks the dimension up by name. It returns -1 when the identifier is 0 (not found), which
     * leaves the caller's cache check failing so it moves on to the fallback.
     */
    private static int getStatusBarHeightByIdentifier(Resources resources) {
        long startTime = System.currentTimeMillis();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int result = identifier > 0 ? resources.getDimensionPixelSize(identifier) : -1;
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 below API 19, where the layouts here never draw under the status bar.
     */
    public static int getStatusBarHeightIfSupported(Resources resources) {
        long startTime = System.currentTimeMillis();
        int height;
        if (Build.VERSION.SDK_INT >= 19) {
            height = getStatusBarHeight(resources);
        } else {
            height = 0;
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Activity must be non-null because its window is read straight away. transparentColor applies
     * only on API 23+. colorWithOpacity applies on 21–22 and, through the tint helper, on 19–20.
     */
    public static void setStatusBarColor(Activity activity, boolean lightIcons, int transparentColor, int colorWithOpacity) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Light icons need API 23, so earlier versions get an opaque-ish colour instead to
            // keep white icons readable.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(transparentColor);
                if (lightIcons) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(colorWithOpacity);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On 19–20 the bar is made translucent and a tint view is drawn behind it. If the
            // helper throws, the window keeps the translucent flag with no tint.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTinter helper = new SystemBarTinter(activity);
                helper.setStatusBarTintEnabled(true);
                helper.setStatusBarTintColor(colorWithOpacity);
            } catch (Exception e) {
            }
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing below API 23.
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int currentVisibility = decorView.getSystemUiVisibility();
            // ORs in the flag so the layout flags set by setStatusBarColor survive. Calling
            // setStatusBarColor after this would overwrite the flags and drop the light flag.
            decorView.setSystemUiVisibility(currentVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resizes a placeholder view to the status bar height so content starts below the bar. Context
     * and view must be non-null.
     */
    public static void applyStatusBarHeight(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            // A view not yet attached to a parent may have null params; it is then left unchanged.
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFullScreen(Window window) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the status bar is hidden outright; from 19 on it stays visible but
        // translucent, with content drawn beneath it.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (1689064725202l < l) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
