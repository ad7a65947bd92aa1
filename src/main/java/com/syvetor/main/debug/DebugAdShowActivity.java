/*
 * Debug screen that loads a page into a pull-to-refresh web view. It then uses a BaseWebInterface
 * bound to that view to load two ad views from JSON descriptions and to show them ten seconds
 * later. The activity serves as the interface's WebViewContainer. Most container callbacks do
 * nothing or return null, and only getActivity, getFeedAdContainer and getWebViewLocationOnScreen
 * give real values.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebViewContainer;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadPoster;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebViewContainer {

    /**
     * Ad container that the web interface reaches through getFeedAdContainer.
     */
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        // The inner BaseWebView is the one that loads the page and is handed to the web interface.
        BaseWebView baseWebView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        baseWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(baseWebView, url);
        BaseWebInterface bwi = new BaseWebInterface(this, baseWebView, this);
        try {
            // Each ad description holds five numeric entries under decoded keys, and both
            // descriptions are loaded before either is shown.
            JSONObject top = new JSONObject();
            top.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            top.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            top.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            top.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            top.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            bwi.loadAdView(top);

            JSONObject bottom = new JSONObject();
            bottom.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            bottom.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            bottom.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            bottom.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            bottom.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            bwi.loadAdView(bottom);

            // The lambda captures the same two objects that were loaded, and the delay is 10 *
            // 1000 = 10000 ms. Both showAdView calls share one try, so an exception from the first
            // skips the second.
            MainThreadPoster.postToMainDelayed(() -> {
                try {
                    bwi.showAdView(top);
                    bwi.showAdView(bottom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } , 10 * 1000);
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void reload() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void close() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject options) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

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
    public Activity getActivity() {
        // Returns this activity, the same object passed twice to the BaseWebInterface constructor.
        return this;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Null until initView has looked up the container.
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to the origin (0, 0) when called before initView has found the
        // pull-to-refresh view.
        int[] position = new int[]{0 , 0};
        if (pullToRefreshWebView == null) {
            return position;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }
}
