/*
 * A SmartRefreshLayout that installs its own refresh and load-more listeners at construction.
 * These forward each event to listeners typed on this class, passing the layout itself.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipgiftRefreshLayout extends SmartRefreshLayout {

    protected VipgiftRefreshListener onVipgiftRefreshListener;
    protected VipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fields are read when the event fires, so listeners can be set later; with none set,
        // the event goes unanswered.
        setOnRefreshListener(refreshLayout -> {
            if (onVipgiftRefreshListener != null) {
                onVipgiftRefreshListener.onRefresh(this);
            }
        });
        setOnLoadMoreListener(refreshLayout -> {
            if (onVipgiftLoadMoreListener != null) {
                onVipgiftLoadMoreListener.onLoadMore(this);
            }
        });
    }

    /**
     * Calling the base setOnRefreshListener instead would replace the forwarding lambda and bypass
     * these fields.
     */
    public void setOnVipgiftRefreshListener(VipgiftRefreshListener listener) {
        this.onVipgiftRefreshListener = listener;
    }

    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener listener) {
        this.onVipgiftLoadMoreListener = listener;
    }
}
