/*
 * A pull-to-refresh WebView container that loads a URL, shows a loading, error or content state,
 * and reports page events to listeners and to a JS bridge. onFinishInflate binds child views and
 * wires the WebView's chrome, client, download and scroll callbacks; the load methods then store
 * the URL and options and call loadCurrentUrl. That method arms a 30-second timeout on the
 * main-thread handler. Progress reaching 100 cancels the timeout, and onPageFinished chooses
 * between content and the error view using the shared pageError and pageLoaded flags.
 * setWebInterface must run before any load, because loadCurrentUrl returns early while
 * webInterface is null.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import unnamed.NetworkUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebChromeHandler;
import com.syvetor.business.web.WebChromeHandler.FileChooserCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.WebViewHost;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.Logger;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ViewVisibilityUtils;

public class QuanWebView extends RelativeLayout implements WebViewHost, FileChooserCallback {
    protected final String pageTag = getClass().getSimpleName();
    protected String url;
    protected Handler handler;
    protected Runnable timeoutTask;
    /**
     * Delay before timeoutTask fires, 30 * 1000 = 30000 ms, counted from the latest loadCurrentUrl
     * call, because each call removes and reposts the task.
     */
    protected final long timeoutMillis = 30 * 1000L;
    protected BaseWebView webView;
    protected BaseWebInterface webInterface;
    protected View loadingView;
    protected View loadingGameView;
    protected CommonErrorView errorView;
    protected FeedAdContainerView adContainer;

    protected CommonPullToRefreshWebView pullRefreshView;

    protected boolean debugMode = AdSwitch.isDebug();
    /**
     * Set by a received error, by progress below 100 with no network, or by the timeout;
     * onPageFinished reads it to show the error view and then clears it.
     */
    protected boolean pageError = false;
    /**
     * Set only by timeoutTask, so the next progress-100 callback can tell the timeout already ran
     * and skip cancelling it.
     */
    protected boolean timedOut = false;
    /**
     * Once true, later loads keep the current content visible instead of switching to the loading
     * page; shouldOverrideUrlLoading sets it back to false for a new navigation.
     */
    protected boolean pageLoaded = false;
    protected boolean sendDeviceInfo = true;
    /**
     * Chooses in loadCurrentUrl between posting the JSON body through WebViewHelper (true) and a
     * plain GET with optional headers (false).
     */
    private boolean useJsBridge = true;
    private ViewGroup container;
    /**
     * When true, showLoadingPage does nothing; hideLoadingPage still hides both loading views.
     */
    private boolean loadingDisabled;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingDisabled(boolean disable) {
        loadingDisabled = disable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        initComponents();
    }

    private void initComponents() {
        initHandler();
        initTimeoutTask();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Looks up the child views by id and makes the error view's refresh button retry the current
     * URL, then configures the WebView; pull-to-refresh starts disabled until a caller or the
     * bridge turns it on.
     */
    protected void bindViews() {
        errorView = findViewById(R.id.no_data_view);
        adContainer = findViewById(R.id.ad_container_view);
        errorView.setRefreshListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingView = findViewById(R.id.page_loading);
        loadingGameView = findViewById(R.id.page_loading_game);
        pullRefreshView = findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        initWebView();
    }

    /**
     * Also called again after a renderer replacement; because webView is then non-null, the new
     * BaseWebView is kept instead of being fetched from pullRefreshView again.
     */
    protected void initWebView() {
        if (webView == null) {
            webView = pullRefreshView.getRefreshableView();
        }
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new WebChromeHandler(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                boolean debug = debugMode;
                // Only completion matters for the timeout; at 100 the load listener fires and the
                // pull-to-refresh spinner is stopped before the timeout checks below.
                if (newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }

                    onRefreshComplete();
                    if (timedOut) // if it is refresh by timeout task,quit!
                    {
                        timedOut = false;
                        return;
                    }

                    if (handler != null && timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                } else {
                    // Mid-load progress with no network marks the page as failed, so
                    // onPageFinished will show the error view even without an onReceivedError
                    // call.
                    if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                        pageError = true;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // URLs that WebViewHelper hands to another app are consumed here; every other URL
                // is loaded in this view with the error and loaded flags reset, so the loading
                // state applies to the new page.
                if (WebViewHelper.openExternalUrl(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                pageError = false;

                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheManager.getInstance().interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String originalUrl) {
                return WebViewCacheManager.getInstance().interceptUrl(originalUrl);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    Logger.debug(pageTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This legacy callback only records the failure; the visible switch to the error
                // view waits for onPageFinished.
                pageError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so the page load fails instead of continuing.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // On success the content and refresh view are shown; on failure the error view
                // replaces them and pageError is cleared, so a retry starts from a clean state.
                if (!pageError) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    pageError = false;
                }
            }

            //webview意外挂掉、崩溃后，防止直接crash，修复应用后程序本身不会再崩掉
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the renderer loss as an analytics event before recovery; any exception
                // while building or sending the event is printed and does not stop the recovery
                // below.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // RenderProcessGoneDetail only exists from API 26 (O); older versions fall through
                // to the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (AdSwitch.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }
                    // When the renderer was killed rather than crashed, a fresh BaseWebView
                    // replaces the dead one inside pullRefreshView with the same JS interface and
                    // text zoom, is re-initialised, reloads the current URL, and the method
                    // returns true so the app keeps running.
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        pullRefreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadCurrentUrl();
                    } else {
                        // Returning false for a real crash leaves the process to be ended by the
                        // WebView framework.
                        return false;
                    }
                    return true;
                }
                return super.onRenderProcessGone(view, detail);
            }
        });

        // A pull gesture reloads the WebView in place rather than calling loadCurrentUrl, so the
        // timeout is not rearmed and no headers or JSON body are resent.
        pullRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null)
                        refreshListener.onRefresh();
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // fileName stays null when the header is empty or the decoded marker is absent;
                // otherwise it is the text a fixed offset past the marker. downloadFile then
                // receives it together with the download URL.
                String fileName = null;
                if (!TextUtils.isEmpty(contentDisposition))// 自动获取文件名
                {
                    int startIndex = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (startIndex >= 0)
                        fileName = contentDisposition.substring(startIndex + 9);
                }

                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {

                }
            }
        });

        // Forwards only the new vertical offset to the optional outer scroll listener.
        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScrolled(int x, int y, int oldX, int oldY) {
                if (scrollListener != null)
                    scrollListener.onScrolled(y);
            }
        });
    }

    private RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }


    private LoadListener loadListener;

    public interface LoadListener {
        void onLoaded();
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Passing null makes this view its own WebViewHost for the new bridge object.
     */
    public void resetWebInterface() {
        setWebInterface((WebViewHost) null);
    }

    /**
     * Builds a new BaseWebInterface bound to the current webView and the given host, and attaches
     * it; this does nothing before the WebView exists.
     */
    public void setWebInterface(WebViewHost webViewHost) {
        if (webView == null)
            return;

        if (webViewHost == null)
            webInterface = new BaseWebInterface(getContext(), webView, QuanWebView.this);
        else
            webInterface = new BaseWebInterface(getContext(), webView, webViewHost);

        webView.setJavascriptInterface(webInterface);
    }

    /**
     * Runs on the main looper 30000 ms after a load starts unless progress 100 removes it first.
     * It shows the error view, hides content and loading, and sets timedOut so the late completion
     * callback returns early.
     */
    protected void initTimeoutTask() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                pageError = true;
                if (pullRefreshView != null)
                    pullRefreshView.onRefreshComplete();
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * refer is stored as extraParams and must be a JSON object string; its keys are merged into
     * the posted JSON body after the device parameters.
     */
    public void loadUrlWithParams(String url, String refer, boolean needSendDeviceInfo) {
        this.url = url;
        useJsBridge = true;
        sendDeviceInfo = needSendDeviceInfo;
        extraParams = refer;
        loadCurrentUrl();
    }

    /**
     * Switches to a plain GET; extraParams keeps whatever an earlier loadUrlWithParams call
     * stored.
     */
    public void loadUrl(String url, boolean needSendDeviceInfo) {
        useJsBridge = false;
        this.url = url;
        sendDeviceInfo = needSendDeviceInfo;
        loadCurrentUrl();
    }

    private String extraParams;

    /**
     * Central load routine used by both load methods, the error view's retry, the bridge's reload
     * and renderer recovery; it needs both webView and webInterface.
     */
    protected void loadCurrentUrl() {
        if (webView == null || webInterface == null)
            return;

        // A first or failed load shows the loading page; a page that already loaded stays visible
        // while it refreshes.
        if (!pageLoaded) {
            pageError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }

        onRefreshComplete();

        // Removing before posting keeps at most one pending timeout, restarting the 30000 ms
        // window on each call.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }

        try {
            JSONObject obj = new JSONObject();
            HashMap<String, String> extraHeaders = new HashMap<String, String>();
            // Device parameters go into the JSON body and also into a single request header; with
            // sendDeviceInfo false, extraHeaders stays empty.
            if (sendDeviceInfo) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetRequestParams.buildParams(getContext()
                        .getApplicationContext()));
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetRequestParams.buildParams(getContext()).toString());
            }

            // Keys from extraParams overwrite same-named keys already in obj. An invalid JSON
            // string throws here, so nothing is loaded, but the timeout is already armed and will
            // show the error view.
            if (!TextUtils.isEmpty(extraParams)) {
                JSONObject refer = new JSONObject(extraParams);
                Iterator<String> iterator = refer.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    obj.put(key, refer.get(key));
                }
            }

            if (useJsBridge) {
                WebViewHelper.postJson(webView, url, obj);
            } else {
                String postJson = obj.toString();
                // The body is built only to decide whether headers are needed: an empty result, or
                // one equal to the decoded constant, gives a plain load; otherwise the URL loads
                // with extraHeaders.
                if (TextUtils.isEmpty(postJson)
                        || postJson.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                }
            }
        } catch (Exception e) {

        }
    }

    public interface LoginReloadListener {
        void setReloadWhenLogin(boolean reload);
    }

    private LoginReloadListener reloadLoginListener;

    public void setLoginReloadListener(LoginReloadListener reloadLoginListener) {
        this.reloadLoginListener = reloadLoginListener;
    }

    /**
     * Subclasses may override; the base returns null, and nothing shown here calls it.
     */
    protected JSONObject getExtraInfo() {
        return null;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null)
            webView.goBack();
    }

    public void reloadWebView() {
        if (webView != null)
            webView.reload();
    }

    protected void showWebView() {
        ViewVisibilityUtils.show(webView);
    }

    protected void hideWebView() {
        ViewVisibilityUtils.hide(webView);
    }

    protected void showRefreshView() {
        ViewVisibilityUtils.show(pullRefreshView);
    }

    protected void hideRefreshView() {
        ViewVisibilityUtils.hide(pullRefreshView);
    }

    @Override
    public void showLoadingPage() {
        // The game loading view is never shown by this class but is hidden together with the
        // normal one.
        if (loadingDisabled) return;
        ViewVisibilityUtils.show(loadingView);
    }

    @Override
    public void hideLoadingPage() {
        ViewVisibilityUtils.hide(loadingGameView);
        ViewVisibilityUtils.hide(loadingView);
    }

    @Override
    public void updateTipStatus(int type) {

    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (pullRefreshView != null)
            pullRefreshView.setEnableRefresh(enabled);
    }

    private ResumeListener resumeListener;

    public interface ResumeListener {
        void setResumeOnPause(boolean resumeOnPause);
    }

    public void setResumeListener(ResumeListener resumeListener) {
        this.resumeListener = resumeListener;
    }

    @Override
    public void enableReloadWhenLogin(boolean reload) {
        if (reloadLoginListener != null)
            reloadLoginListener.setReloadWhenLogin(reload);
    }

    @Override
    public void enableOnResumeOnPause(boolean resumeOnPause) {
        if (resumeListener != null) {
            resumeListener.setResumeOnPause(resumeOnPause);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullRefreshView != null) {
            pullRefreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullRefreshView != null) {
            pullRefreshView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewVisibilityUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibilityUtils.hide(errorView);
    }

    @Override
    public void reload() {
        loadCurrentUrl();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return adContainer;
    }

    /**
     * Falls back to {0, 0} after destroy has cleared pullRefreshView.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        location[0] = 0;
        location[1] = 0;
        if (pullRefreshView == null) {
            return location;
        }
        return pullRefreshView.getWebViewLocationOnScreen();
    }

    /**
     * Tears down in order: the refresh view, the WebView through WebViewHelper, the bridge, and
     * the loading and error views, then drops listeners, handler and timeout task. Each later call
     * checks for null and returns or does nothing.
     */
    public void destroy() {
        if (pullRefreshView != null) {
            pullRefreshView.onRefreshComplete();
            pullRefreshView.clearAnimation();
            pullRefreshView = null;
        }

        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }


        if (errorView != null) {
            errorView.setRefreshListener(null);
            errorView = null;
        }

        setLoadListener(null);
        setFileChooserCallback(null);
        // With handler and timeoutTask null, loadCurrentUrl and the progress callback skip arming
        // or cancelling the timeout.
        handler = null;
        timeoutTask = null;
    }


    @Override
    public void close() {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    /**
     * Returns null, so bridge code that needs an Activity receives none from this host.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void setActionButtons(String json) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject entity) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }


    private FileChooserCallback fileChooserCallback;

    /**
     * File-chooser requests from WebChromeHandler are passed to the external callback if one is
     * set; otherwise the request is ignored.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserCallback(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    /**
     * Pass the host's lifecycle to the WebView; both do nothing after destroy.
     */
    public void resumeWebView() {
        if (webView != null)
            webView.onResume();
    }

    public void pauseWebView() {
        if (webView != null)
            webView.onPause();
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int y);
    }
}
