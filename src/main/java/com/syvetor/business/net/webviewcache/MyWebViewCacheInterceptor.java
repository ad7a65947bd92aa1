/*
 * build() is overridden so the app's Builder returns this subclass rather than the library's base
 * interceptor.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;

/**
 * web 资源缓存拦截器，由 {@link WebViewCacheManager} 持有
 */
public class MyWebViewCacheInterceptor extends WebViewCacheInterceptor {

    protected MyWebViewCacheInterceptor(Builder builder) {
        super(builder);
    }

    public static class Builder extends WebViewCacheInterceptor.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
