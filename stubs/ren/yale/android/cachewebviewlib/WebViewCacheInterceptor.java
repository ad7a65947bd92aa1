// Stand-in for cachewebviewlib 2.x (ren.yale.android.cachewebviewlib.WebViewCacheInterceptor), not served by any registry.
// Serves cacheable GET resources (by file extension) from a disk cache folder: a file placed under the
// dynamic cache folder at the URL's host and path first, else an OkHttp disk cache in the cache folder,
// which FORCE keeps fresh for good. A miss that cannot be fetched returns null: the WebView loads it.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * Unlike cachewebviewlib, which can also serve files from an assets folder and clear its caches,
 * this stub has only the two cache folders and no way to clear them.
 */
public class WebViewCacheInterceptor {
    private static final String LOG_TAG = "CacheWebView";

    private final File dynamicCachePath;
    private final CacheType cacheType;
    private final CacheExtensionConfig extensionConfig;
    private final boolean debug;
    private final OkHttpClient httpClient;

    protected WebViewCacheInterceptor(Builder builder) {
        this.dynamicCachePath = builder.dynamicCachePath;
        this.cacheType = builder.cacheType;
        this.extensionConfig = builder.extensionConfig;
        this.debug = builder.debug;
        this.httpClient = new OkHttpClient.Builder()
                .cache(new Cache(builder.cachePath, builder.cacheSize))
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (cacheType != CacheType.FORCE) {
                        return response;
                    }
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "max-age=" + Integer.MAX_VALUE)
                            .build();
                })
                .build();
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptRequest(request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse interceptRequest(String url) {
        return interceptRequest(url, null);
    }

    private WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        if (cacheType == CacheType.NORMAL || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ROOT);
        if (extensionConfig.isMedia(extension) || !extensionConfig.canCache(extension)) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (dynamicCachePath != null) {
            Uri uri = Uri.parse(url);
            File file = new File(new File(dynamicCachePath, String.valueOf(uri.getHost())), String.valueOf(uri.getPath()));
            if (file.isFile()) {
                try {
                    if (debug) {
                        Log.d(LOG_TAG, "from dynamic cache: " + url);
                    }
                    return new WebResourceResponse(mimeType, null, new FileInputStream(file));
                } catch (IOException e) {
                    // fall through to the disk cache
                }
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }
        try {
            Response response = httpClient.newCall(requestBuilder.build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            if (debug) {
                Log.d(LOG_TAG, (response.cacheResponse() != null ? "from disk cache: " : "from network: ") + url);
            }
            MediaType contentType = response.body().contentType();
            if (mimeType == null && contentType != null) {
                mimeType = contentType.type() + "/" + contentType.subtype();
            }
            String encoding = contentType == null || contentType.charset() == null ? null : contentType.charset().name();
            return new WebResourceResponse(mimeType, encoding, response.body().byteStream());
        } catch (IOException e) {
            if (debug) {
                Log.d(LOG_TAG, "not cached: " + url, e);
            }
            return null;
        }
    }

    public static class Builder {
        private File cachePath;
        private File dynamicCachePath;
        private long cacheSize = 100L * 1024 * 1024;
        private long connectTimeoutSecond = 20;
        private long readTimeoutSecond = 20;
        private CacheType cacheType = CacheType.FORCE;
        private CacheExtensionConfig extensionConfig = new CacheExtensionConfig();
        private boolean debug;

        public Builder(Context context) {
            cachePath = new File(context.getCacheDir(), "CacheWebViewCache");
            dynamicCachePath = new File(context.getCacheDir(), "CacheWebViewDynamic");
        }

        public Builder setCachePath(File file) {
            if (file != null) {
                cachePath = file;
            }
            return this;
        }

        public Builder setDynamicCachePath(File file) {
            if (file != null) {
                dynamicCachePath = file;
            }
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            if (cacheSize > 1024) {
                this.cacheSize = cacheSize;
            }
            return this;
        }

        public Builder setConnectTimeoutSecond(long connectTimeoutSecond) {
            if (connectTimeoutSecond >= 0) {
                this.connectTimeoutSecond = connectTimeoutSecond;
            }
            return this;
        }

        public Builder setReadTimeoutSecond(long readTimeoutSecond) {
            if (readTimeoutSecond >= 0) {
                this.readTimeoutSecond = readTimeoutSecond;
            }
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            if (cacheType != null) {
                this.cacheType = cacheType;
            }
            return this;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig config) {
            if (config != null) {
                extensionConfig = config;
            }
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public WebViewCacheInterceptor build() {
            return new WebViewCacheInterceptor(this);
        }
    }
}
