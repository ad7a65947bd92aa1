/*
 * Holds the single interceptor built in init. Until init runs, both intercept methods return null,
 * and a WebView treats null as "load from the network".
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;

/**
 * web 缓存的全局入口：启动时 init 一次，WebView 拦截请求时从这里取缓存
 */
public class WebViewCacheManager {
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile WebViewCacheManager instance;
    private WebViewCacheInterceptor interceptor;

    private WebViewCacheManager() {
    }

    public static WebViewCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheManager.class) {
                if (instance == null) {
                    instance = new WebViewCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        // A null builder keeps any earlier interceptor, and a second init replaces it.
        if (builder != null) {
            interceptor = builder.build();
        }
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (interceptor == null) {
            return null;
        }
        return interceptor.interceptRequest(request);
    }

    public WebResourceResponse interceptUrl(String url) {
        if (interceptor == null) {
            return null;
        }
        return interceptor.interceptRequest(url);
    }
}
