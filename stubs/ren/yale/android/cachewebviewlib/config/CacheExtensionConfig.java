// Stand-in for cachewebviewlib 2.x (ren.yale.android.cachewebviewlib.config.CacheExtensionConfig), not served by any registry.
// The app calls the add-an-extension method by its shrunk name e(String).
package ren.yale.android.cachewebviewlib.config;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Unlike cachewebviewlib's class, which can also remove extensions, this stub can only add them.
 */
public class CacheExtensionConfig {
    private final Set<String> statics = new HashSet<>(Arrays.asList(
            "html", "htm", "js", "ico", "css", "png", "jpg", "jpeg", "gif", "bmp", "ttf", "woff", "woff2",
            "otf", "eot", "svg", "xml", "swf", "txt", "text", "conf", "webp"));
    private final Set<String> media = new HashSet<>(Arrays.asList(
            "mp4", "mp3", "ogg", "avi", "wmv", "flv", "rmvb", "3gp"));

    public CacheExtensionConfig e(String extension) {
        if (!TextUtils.isEmpty(extension)) {
            statics.add(extension.replace(".", "").toLowerCase(Locale.ROOT).trim());
        }
        return this;
    }

    public boolean isMedia(String extension) {
        return !TextUtils.isEmpty(extension) && media.contains(extension.toLowerCase(Locale.ROOT));
    }

    public boolean canCache(String extension) {
        return !TextUtils.isEmpty(extension) && statics.contains(extension.toLowerCase(Locale.ROOT));
    }
}
