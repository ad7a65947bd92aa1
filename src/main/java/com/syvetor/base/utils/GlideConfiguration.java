/*
 * Configures Glide's app module: a size-capped disk cache in the app's internal cache directory,
 * no manifest module scanning, and network image loading through OkHttp.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    /**
     * 缓存目录
     */
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 缓存大小 150M
     */
    public static final int GLIDE_CACHE_SIZE = 150 * 1000 * 1000;

    /**
     * The size cap is 150 * 1000 * 1000 = 150,000,000 bytes, which is decimal megabytes, not 150 *
     * 1024 * 1024.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //自定义缓存目录
        builder.setDiskCache(new InternalCacheDiskCacheFactory(
                context,
                GLIDE_CACHE_DIR,
                GLIDE_CACHE_SIZE
        ));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        //不解析清单中的模块
        return false;
    }

    /**
     * The connect and read timeouts are each ten minutes, so a stalled image request can wait that
     * long before it fails.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //使用OkHttp加载网络图片
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();
        // The OkHttp loader is appended after any GlideUrl loaders already registered, and is
        // skipped entirely if registry is null.
        if (registry != null) {
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okClient));
        }
    }
}
