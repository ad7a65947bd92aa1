/*
 * A SmartRefresh footer with no text: a centred ProgressBar that onStateChanged shows only while
 * the layout is loading more.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 不带文字的上拉加载底部：只在加载时转圈
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {

    private final ProgressBar progressView;

    public VipgiftEmptyClassicsFoot(Context context) {
        super(context, null, 0);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        // addRule shows these are RelativeLayout params, so the spinner is centred in the footer.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(progressView, lp);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state other than Loading hides the spinner.
        progressView.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
    }
}
