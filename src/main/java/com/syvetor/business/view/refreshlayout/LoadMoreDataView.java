/*
 * Footer for the adapter's load-more feature: the base class picks which of three views in the
 * layout to show, and convert then fills in the two configurable texts.
 */
package com.syvetor.business.view.refreshlayout;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;

/**
 * 列表底部的加载更多：加载中、失败（点击重试）、没有更多
 */
public class LoadMoreDataView extends LoadMoreView {

    private String noMoreHint;
    private String failHint;

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    public void setFailHint(String failHint) {
        this.failHint = failHint;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // super.convert runs first so the state views are switched before the texts are set; hints
        // left null show no text.
        super.convert(holder);
        ((TextView) holder.getView(R.id.load_more_load_end_view)).setText(noMoreHint);
        ((TextView) holder.getView(R.id.tv_fail_prompt)).setText(failHint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.views_load_more_footer;
    }

    /**
     * These ids tell the base class which view in views_load_more_footer stands for each state.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
