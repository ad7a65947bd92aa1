/*
 * Shows a web page in a dialog-styled activity that fades in, loads a URL taken from the launching
 * intent, and closes when the user taps the backdrop or the close button. onCreate reads the
 * intent extras, builds the timeout runnable and the views, starts a 30-second timer and then
 * loads the page through postUrlData. The progress callback, the error callback and the timer
 * share the hasError, loadSuccess and timeout flags to choose whether the page, the loading dialog
 * or the retryable error view is shown. As a WebViewContainer it can be asked to close, reload,
 * take over back presses or forward pause and resume, while most other container methods do
 * nothing.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetRequestParams;
import unnamed.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebViewContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.Logger;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebViewContainer {

    private final boolean DEBUG = AdSwitch.isDebug();
    private final String TAG = getClass().getSimpleName();

    /**
     * Intent extra keys read by initData; launchers must put their extras under these same
     * constants.
     */
    public final static String KEY_USE_POST = StringDecoder.a(new byte[]{}, new byte[]{});
    public final static String KEY_WITH_HEAD = StringDecoder.a(new byte[]{}, new byte[]{});
    public final static String KEY_URL = StringDecoder.a(new byte[]{}, new byte[]{});
    public final static String KEY_DATA = StringDecoder.a(new byte[]{}, new byte[]{});
    protected boolean usePost;
    protected boolean withHead;
    /**
     * Both start false and change only through enableOnBackPressed and enableOnResumeOnPause.
     */
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause;
    protected String data;
    protected String url;
    private BaseWebView contentWebView;
    private BaseWebInterface webAppInterface;
    private ImageView closeButton;
    private View backgroundView;
    /**
     * 30 * 1000 ms, so the error view replaces the loading dialog if a load has not reached 100%
     * progress within 30 seconds.
     */
    private final long LOAD_TIME_OUT = 30 * 1000;
    private Handler handler = new Handler();
    private CommonErrorView carNoDataView;
    /**
     * These three flags are written by the progress callback, the error callback, the timeout
     * runnable and postUrlData, and read together to decide which view to show.
     */
    private boolean hasError = false;
    private boolean loadSuccess = false;
    private boolean timeout = false;
    private Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fade pair is applied again in finish, so entering and leaving look alike.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in,R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // initData must run before postUrlData because it supplies the URL and mode flags, and
        // initTimeoutRunable must run before the runnable is posted.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing before posting leaves at most one pending timeout.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    /**
     * When an extra is missing, usePost and withHead default to true and url and data stay null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop starts fully transparent and becomes opaque only when progress reaches 100,
        // so the dim layer appears together with the page.
        backgroundView.getBackground().setAlpha(0);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //初始化noData
        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        // Retry acts only once the WebView and interface exist; it resets the flags, restarts the
        // 30-second timer and reloads, repeating what onCreate does.
        carNoDataView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != contentWebView && null != webAppInterface) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (DEBUG) {
                    Logger.debug(TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + newProgress);
                }
                // Reaching 100 ends a load attempt and shows the close button and backdrop, even
                // after an error. If the timer already fired, the flag is cleared and the error
                // view is left in place, so a late finish does not reveal the page.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    if (timeout) {
                        timeout = false;
                        return;
                    }
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        // Cleared here so that the next attempt starts without the old failure.
                        hasError = false;
                    }
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!DeviceInfo.isNetworkConnected(getApplicationContext())) {
                    hasError = true;
                }
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    Logger.debug(TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                }
                // Only records the failure; switching views waits for the progress callback.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that openExternalUrl handles are consumed here. Any other URL is loaded in
                // this same WebView with the flags reset, and returning true keeps the WebView
                // from starting a second load of it by itself.
                if (WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * 加载URL
     */
    private void postUrlData() {
        // Resetting here also covers reload(), which neither restarts the timer nor shows the
        // loading dialog.
        loadSuccess = false;
        hasError = false;

        // In JSON mode the request parameters go under one key when withHead is set, then every
        // top-level key of data is copied in and overwrites any key of the same name. For example,
        // data {"a":1} with withHead gives a body with two keys. If data is not valid JSON, the
        // catch keeps whatever was added before the failure and that object is still sent.
        if (usePost) {
            JSONObject json = new JSONObject();
            try {
                if (withHead) {
                    json.put(StringDecoder.a(new byte[]{}, new byte[]{}), NetRequestParams.buildParams(getApplicationContext()));
                }

                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject dataJson = new JSONObject(data);
                    Iterator iterator = dataJson.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        json.put(key, dataJson.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, json);
        } else {
            // The map is passed as loadUrl's second argument, which a plain WebView treats as
            // extra HTTP headers; the parameters are sent as their string form.
            Map<String, String> postData = new HashMap<>();
            if (withHead) {
                postData.put(StringDecoder.a(new byte[]{}, new byte[]{}), NetRequestParams.buildParams(getApplicationContext()).toString());
            }

            if (data != null && !TextUtils.isEmpty(data)) {
                postData.put(StringDecoder.a(new byte[]{}, new byte[]{}), data);
            }

            // With neither head nor data, the URL is loaded with no extra map.
            if (postData.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, postData);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, postData);
            }
        }
    }

    private void initTimeoutRunable() {
        // Setting timeout makes the later progress-100 callback keep the error view; setting
        // hasError sends back presses to the default handling.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    Logger.debug(TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView() {
        // The visibility checks skip setVisibility calls that would change nothing.
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        // INVISIBLE keeps the WebView's layout space, while the error view is removed from layout
        // with GONE.
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    /**
     * These container callbacks are accepted but have no effect in this dialog.
     */
    @Override
    public void updateTipStatus(int statusListener) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void hideLoadingPage() {
    }

    @Override
    public void reload() {
        // This only reissues the request with the current intent data; the timer, loading dialog
        // and view visibility are left as they are.
        postUrlData();
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        this.takeOverBackPressed = enable;
    }

    @Override
    public void setActionButtons(String actionButtons) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} once the WebView has been destroyed, otherwise its coordinates relative
        // to the window.
        int webViewLocation[] = {0, 0};
        if (contentWebView == null) {
            return webViewLocation;
        }
        contentWebView.getLocationInWindow(webViewLocation);
        return webViewLocation;
    }

    /**
     * Nulling the field turns a second call into a no-op, since both onDetachedFromWindow and
     * onDestroy call this.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            // The script runs only after enableOnResumeOnPause(true); onPause does the same with
            // its own script.
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to page script only after opting in and after a load that finished without
        // error; otherwise the default handling finishes the activity.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.a(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Release the WebView once the window is detached
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            // The interface is released after the WebView it was attached to.
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;

        if (carNoDataView != null) {
            // Clearing the listener drops the anonymous class that holds a reference to this
            // activity.
            carNoDataView.setRefreshListener(null);
            carNoDataView = null;
        }

        if (handler != null) {
            // Removing the pending timeout before dropping the handler keeps the runnable from
            // touching views after destroy.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
