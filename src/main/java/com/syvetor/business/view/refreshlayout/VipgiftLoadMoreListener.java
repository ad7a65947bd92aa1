/*
 * Told when a VipgiftRefreshLayout asks for more data.
 */
package com.syvetor.business.view.refreshlayout;

public interface VipgiftLoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
