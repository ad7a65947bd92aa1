/*
 * Gives the screen size in pixels as one string, width then height joined by an asterisk.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, as sent with requests ("width*height").
 */
public class DisplayInfo {
    private static final DisplayInfo INSTANCE = new DisplayInfo();

    private DisplayInfo() {
    }

    public static DisplayInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The size is read afresh from the resources on each call, so a 1080 by 1920 screen gives
     * "1080*1920".
     */
    public String getScreenInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
