/*
 * A SmartRefreshLayout whose content is a BaseWebView created in the constructor.
 * setRefreshContent swaps the content view and records the web view it holds, and
 * getRefreshableView and getWebViewLocationOnScreen both read that record.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 可下拉刷新的网页：内容是一个 BaseWebView
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    public void setRefreshContent(View content) {
        // Removing the previous content first keeps only one content child in the layout.
        if (mRefreshContent != null) {
            removeView(mRefreshContent);
        }
        mRefreshContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Content that is not a BaseWebView leaves webView pointing at the earlier one.
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} when there is no web view.
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
