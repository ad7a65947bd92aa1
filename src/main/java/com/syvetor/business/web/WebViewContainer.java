/*
 * Everything a page-hosting screen offers the web layer: title and ids, loading, refresh and close
 * control, toggles for lifecycle and back handling, title-bar buttons, and the feed ad layer.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载网页的页面：网页经 BaseWebInterface 调用这些方法
 */
public interface WebViewContainer {

    Activity getActivity();

    String getWebviewTitle();

    void updateTipStatus(int status);

    void enableReloadWhenLogin(boolean enable);

    void enablePullToRefresh(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void enableUploadAdSdkStatistic(boolean enable);

    String getPushArriveId();

    String getPathId();

    void close();

    void showLoadingPage();

    void hideLoadingPage();

    void reload();

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void setActionButtons(String actionButtons);

    /**
     * The FeedAdContainerView that BaseWebInterface's ad support draws feed ads into.
     */
    FeedAdContainerView getFeedAdContainer();

    void updateCoveredActionBar(JSONObject jsonObject);

    int[] getWebViewLocationOnScreen();
}
