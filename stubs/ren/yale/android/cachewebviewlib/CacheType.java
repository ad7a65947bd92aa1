// Stand-in for cachewebviewlib 2.x (ren.yale.android.cachewebviewlib.CacheType), not served by any registry.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    // leave caching to the WebView
    NORMAL,
    // keep every cacheable resource on disk and serve it from there
    FORCE
}
