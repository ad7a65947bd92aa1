/*
 * Static helpers for DWebView instances: configuring settings, registering views in a shared weak
 * registry, posting JSON bodies, routing URLs to other apps, running scripts and tearing views
 * down. setupWebView registers each configured view through addWebView, and
 * setBlockNetworkImageForAll later walks that same registry. The registry is created lazily and
 * every access to it holds the WebViewHelper class lock.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

/**
 * WebView帮助类
 */
public class WebViewHelper {

    /**
     * Null until the first addWebView. Weak references let views be garbage collected, and cleared
     * entries are pruned during registration and broadcasts.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * A null webView is a no-op, but context must be non-null for getDir. If getSettings returns
     * null the method stops before registering the view, so setBlockNetworkImageForAll will never
     * reach it.
     */
    public static void setupWebView(Context context, DWebView webView, boolean debuggable) {
        if (webView == null) {
            return;
        }

        // This static switch applies to every WebView in the process, not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debuggable);
        }
        // Replaces any chrome client set earlier on this view.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);

        // enable database
        settings.setDatabaseEnabled(true);
        // getDir creates the directory if needed, private to the app, and its path becomes the
        // database location.
        String databasePath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);

        // enable location
        settings.setGeolocationEnabled(true);

        // Registering here lets later setBlockNetworkImageForAll calls reach this view.
        addWebView(webView);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Has an effect only below API 17; see removeJavascriptInterfaces.
        removeJavascriptInterfaces(webView);

        SensorsAnalyticsHelper.enableWebViewTracking(webView);

        // Reads the user agent as it stands after the settings above and hands it to
        // DeviceUtils.setChannelId.
        String userAgent = settings.getUserAgentString();
        DeviceUtils.setChannelId(userAgent);

        // allow media playback without a user gesture
        settings.setMediaPlaybackRequiresUserGesture(false);

    }

    /**
     * Deduplicates by identity: if the view is already registered the method returns at once,
     * which also skips pruning. Example: registry [A, cleared], add B gives [A, B]; adding A again
     * leaves [A, cleared].
     */
    public static void addWebView(DWebView newWebView) {
        if (newWebView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Dead entries are collected first and removed after the loop, since removing inside
            // the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> invalidWebViews = new ArrayList<>();

            WebView webView;
            for (WeakReference<DWebView> webViewWef : webViews) {
                if (webViewWef == null) {
                    invalidWebViews.add(webViewWef);
                    continue;
                }
                webView = webViewWef.get();
                if (webView == null) {
                    invalidWebViews.add(webViewWef);
                    continue;
                }
                if (webView == newWebView) {
                    return;
                }
            }

            webViews.removeAll(invalidWebViews);
            webViews.add(new WeakReference<>(newWebView));
        }
    }

    /**
     * Applies the flag only to live registered views; before any registration it does nothing, and
     * views registered later keep their own setting.
     */
    public static void setBlockNetworkImageForAll(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> invalidWebViews = new ArrayList<>();

            DWebView webView;
            WebSettings settings;
            for (WeakReference<DWebView> webViewWef : webViews) {
                if (webViewWef == null) {
                    invalidWebViews.add(webViewWef);
                    continue;
                }
                webView = webViewWef.get();
                if (webView == null) {
                    invalidWebViews.add(webViewWef);
                    continue;
                }
                settings = webView.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(block);
                }
            }

            webViews.removeAll(invalidWebViews);
        }
    }

    /**
     * From JELLY_BEAN_MR1 onward this is a no-op; below it removes three interfaces by name.
     */
    public static void removeJavascriptInterfaces(final WebView webView) {
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when the url starts with either of two prefixes, leaving it to the caller;
     * otherwise returns true. Blocked schemes are dropped silently, and other URLs start an
     * activity whose launch failure is ignored. url must be non-null because startsWith runs
     * before isBlockedScheme.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            if (isBlockedScheme(url)) {
                return true;
            } else {
                try {
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                } catch (Exception ignored) {
                }
                return true;
            }
        }
    }

    /**
     * Null counts as blocked; otherwise the url is blocked if it starts with any of four prefixes.
     */
    private static boolean isBlockedScheme(String url) {
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Wraps data in an envelope with two integer fields set to 0 and data under a third key, then
     * posts it as UTF-8 bytes. A null data removes that key, as org.json put does for null values.
     */
    public static void postJson(WebView webView, final String url, JSONObject data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final byte[] postData = obj.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        // Gives the analytics helper the same URL and bytes that were posted.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * Detaches the view from its parent before destroying it and assumes the parent is a
     * ViewGroup. It does not touch the registry, whose weak entry clears after collection.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Skips a null view or a null or whitespace-only script, and prints any exception instead of
     * throwing it.
     */
    public static void evaluateJs(BaseWebView webView, String js) {
        try {
            if (webView == null || js == null || TextUtils.isEmpty(js.trim())) {
                return;
            }
            webView.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null returns false; otherwise true when the url contains either of two substrings.
     */
    public static boolean isSpecialUrl(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

}
