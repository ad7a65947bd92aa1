/*
 * Bridges page calls to the native screen that holds the page. Each void bridge method posts its
 * work to the main thread, and those backed by the container forward to the WebViewContainer. The
 * String getters answer straight from the container on the calling thread. Feed ads go through a
 * FeedAdDisplaySupport created on first use. After destory clears container and webView,
 * container-backed tasks do nothing and the getters return null.
 */
package com.syvetor.business.web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import com.syvetor.business.cocos.feed_display_support.FeedAdDisplaySupport;
import com.syvetor.business.view.BaseWebView;

import org.json.JSONObject;

import unnamed.MainThreadPoster;

/**
 * 网页经 DWebView 桥调用的原生方法：每个调用在主线程交给网页所在的容器
 */
public class BaseWebInterface {

    protected Context context;
    protected BaseWebView webView;
    protected WebViewContainer container;
    /**
     * Created by the first loadAdView and reused afterwards.
     */
    private FeedAdDisplaySupport feedAdDisplaySupport;

    public BaseWebInterface(Context context, BaseWebView webView, WebViewContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }

    @JavascriptInterface
    public void close(JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            // Checked inside the posted task because destory may clear container before the task
            // runs.
            if (container != null) {
                container.close();
            }
        }, false);
    }

    @JavascriptInterface
    public void reload(JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            if (container != null) {
                container.reload();
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            if (container != null) {
                container.pullToRefresh();
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            if (container != null) {
                container.onRefreshComplete();
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            if (container != null) {
                container.hideLoadingPage();
            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            if (container != null) {
                container.setActionButtons(param.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void updateCoveredActionBar(final JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            if (container != null) {
                container.updateCoveredActionBar(param);
            }
        }, false);
    }

    @JavascriptInterface
    public String getWebviewTitle(JSONObject param) {
        // Not posted to the main thread: the value comes back on the bridge's calling thread, or
        // null once container is gone.
        return container != null ? container.getWebviewTitle() : null;
    }

    @JavascriptInterface
    public String getPathId(JSONObject param) {
        return container != null ? container.getPathId() : null;
    }

    @JavascriptInterface
    public String getPushArriveId(JSONObject param) {
        return container != null ? container.getPushArriveId() : null;
    }

    /**
     * 在容器的广告层加载信息流广告
     */
    @JavascriptInterface
    public void loadAdView(final JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            if (container == null) {
                return;
            }
            // Built once, binding the container's ad layer and activity at that moment.
            if (feedAdDisplaySupport == null) {
                feedAdDisplaySupport = new FeedAdDisplaySupport(container.getFeedAdContainer(), container.getActivity());
            }
            try {
                feedAdDisplaySupport.loadAd(param, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdView(final JSONObject param) {
        MainThreadPoster.runOnMain(() -> {
            // Does nothing until loadAdView has created the support.
            if (feedAdDisplaySupport != null) {
                feedAdDisplaySupport.showAd(param);
            }
        }, false);
    }

    /**
     * 交给系统下载管理器下载到应用的下载目录
     */
    public void downloadFile(String fileName, String url) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = URLUtil.guessFileName(url, null, null);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification shows while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public void destory() {
        if (feedAdDisplaySupport != null) {
            feedAdDisplaySupport.destroy();
        }
        // Clearing these makes pending posted tasks and later getters see no container.
        container = null;
        webView = null;
    }
}
