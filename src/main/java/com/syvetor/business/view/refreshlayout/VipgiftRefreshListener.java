/*
 * Told when a VipgiftRefreshLayout starts a pull-to-refresh.
 */
package com.syvetor.business.view.refreshlayout;

public interface VipgiftRefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
