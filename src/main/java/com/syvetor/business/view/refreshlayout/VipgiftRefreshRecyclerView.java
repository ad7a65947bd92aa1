/*
 * A refresh layout that builds its own RecyclerView and delegates paging to a BaseQuickAdapter
 * rather than to the outer layout's footer. XML attributes choose the layout manager, the empty
 * page and the no-more-data footer. These are held in fields until setAdapter applies them, as are
 * listeners set before the adapter. The RecyclerView is created only in onFinishInflate, so
 * setAdapter and getLayoutManager must come after inflation. A scroll listener reports the reading
 * position (index out of total, back to top, scrolling back) through UpdateFlowNumCallback.
 * Separate "outside" methods reach the outer layout's own load-more.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager attribute; only the linear value creates a manager here, so
     * with the grid value the caller must supply one through setLayoutManager.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;
    /**
     * Passed to the adapter's setHeaderFooterEmpty, deciding whether header and footer stay
     * visible together with the empty view.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    private RecyclerView recyclerView;
    /**
     * Null until setAdapter; finishLoadMore and the scroll listener's flow count use it without a
     * null check, so they need setAdapter first.
     */
    private BaseQuickAdapter adapter;

    private RecyclerView.LayoutManager mLayoutManager;

    private EmptyView emptyView;
    private LoadMoreDataView loadMoreDataView;

    /**
     * isEnableLoadMore is the adapter's load-more switch, reapplied in setAdapter; isEnableRefresh
     * mirrors what was passed on to the outer layout.
     */
    private boolean isEnableRefresh = true;
    private boolean isEnableLoadMore = true;

    private UpdateFlowNumCallback updateFlowNumCallback;


    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // The outer layout's footer load-more is turned off; paging goes through the adapter
        // instead.
        super.setEnableLoadMore(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Without attributes there is no empty view, no no-more footer and no layout manager, so
        // mLayoutManager stays null until setLayoutManager.
        if (attrs != null) {
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.VipgiftRefreshRecyclerView);
            int layoutManager = typeArray.getInt(
                    R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);//0 linear  1 grid
            boolean isNoMoreDataView = typeArray.getBoolean(
                    R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isEmptyView = typeArray.getBoolean(
                    R.styleable.VipgiftRefreshRecyclerView_empty_view, true);

            isHeadAndEmptyEnable = typeArray.getBoolean(
                    R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typeArray.getBoolean(
                    R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);

            String commonNoMoreHint = typeArray.getString(
                    R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);

            typeArray.recycle();

            // 触底提示
            if (isNoMoreDataView) {
                // A missing or empty attribute falls back to a decoded default hint.
                if (TextUtils.isEmpty(commonNoMoreHint)) {
                    commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setNoMoreHint(commonNoMoreHint);
            }

            // 空页面提示
            if (isEmptyView) {
                // Tapping retry on the empty page shows its loading state and then runs the
                // refresh listener, as showLoadingRefresh does.
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            if (layoutManager == LINEAR_LAYOUT_MANAGER) {
                // 线性布局
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {

        // The RecyclerView fills the layout and gets whatever manager initAttrs or an earlier
        // setLayoutManager left, possibly null.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(lp);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so grids are handled here too.
                // Near the top the callback gets onReachTop: e.g. first position 0 with top at
                // -200 on a 1920 px screen, and 200 < 640 qualifies. Otherwise it falls through to
                // updateFlowNum.
                if (null != updateFlowNumCallback) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition == 0) {
                            View firstItemView = layoutManager.findViewByPosition(0);
                            if (null != firstItemView && (Math.abs(firstItemView.getTop()) < (DisplayUtils.getScreenHeight() / 3)))
                                updateFlowNumCallback.onReachTop();
                            else
                                updateFlowNum(dy, updateFlowNumCallback);
                        } else
                            updateFlowNum(dy, updateFlowNumCallback);
                    }
                }
            }

            // Scrolling up reports onScrollBack. Scrolling down reports the first visible position
            // plus one, capped at the data size, e.g. position 9 of 20 gives onFlowNumChanged(10,
            // 20). A position of -1 (none visible) gives index 0, so nothing is reported; an empty
            // list reports onReachTop.
            private void updateFlowNum(int dy, UpdateFlowNumCallback callback) {
                if (dy < 0)
                    callback.onScrollBack();
                else {
                    int size = adapter.getData().size();
                    if (size > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int index = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
                            index = Math.min(index, size);
                            if (index > 0)
                                callback.onFlowNumChanged(index, size);
                        }
                    } else
                        callback.onReachTop();
                }
            }
        });

        // 将 RecyclerView 添加到刷新布局
        addView(recyclerView);

        // The RecyclerView is added before the parent's inflate handling runs, so the parent sees
        // it among its children; then the footer is replaced.
        super.onFinishInflate();
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    /**
     * Receives the reading position computed by the scroll listener; all three methods are called
     * on the UI thread during scrolling.
     */
    public interface UpdateFlowNumCallback {
        void onFlowNumChanged(int index, int total);
        void onReachTop();
        void onScrollBack();
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback callback) {
        this.updateFlowNumCallback = callback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * The manager is also stored so onFinishInflate can use it if this runs before inflation. Once
     * the RecyclerView exists, the adapter is rebound to it after the manager change.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener object) {

        this.onVipgiftLoadMoreListener = object;
        if (adapter != null) {
            setOnLoadMoreListener(object);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final VipgiftRefreshListener object) {
        // The caller's listener is wrapped so the empty view shows loading before each refresh
        // runs.
        super.setOnVipgiftRefreshListener(new VipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                object.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * 尽量先设置完adapter 再进行设置
     *
     * @param listener 监听器
     */
    private void setOnLoadMoreListener(VipgiftLoadMoreListener listener) {
        // A null listener is ignored, and without an adapter nothing is attached; setAdapter calls
        // back through here once an adapter exists.
        if (listener == null) {
            return;
        }

        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Shows the empty view's loading state before the base class starts the refresh.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Ends the outer refresh and hides the empty view's loading state started by showLoading.
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's load-more, not the outer layout's; use finishOutsideLoadMore for
        // that.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * 设置适配器
     *
     * @param adapter 你的适配器
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        // Applies every setting stored before the adapter existed: load-more switch,
        // header/footer-with-empty flags, load-more listener, empty view and no-more footer.
        // Preload 3 asks for the next page when 3 items remain. The RecyclerView must already
        // exist, so call this after inflation.
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (null != emptyView) {
            setEmptyView(emptyView);
        }
        if (null != loadMoreDataView) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
        adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stored so a later setAdapter uses it; an existing adapter is updated at once.
     */
    public void setHeaderAndEmptyEnable(boolean headerAndEmptyEnable) {
        isHeadAndEmptyEnable = headerAndEmptyEnable;
        if (adapter != null)
            adapter.setHeaderAndEmpty(headerAndEmptyEnable);
    }

    public void setFootAndEmptyEnable(boolean footAndEmptyEnable) {
        isFootAndEmptyEnable = footAndEmptyEnable;
        // Passes the stored header flag along, because the adapter takes both flags in one call.
        if (adapter != null)
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, footAndEmptyEnable);
    }

    /**
     * 设置加载更多占位view 在setAdapter之前执行 或者之后执行adapter.setLoadMoreView
     *
     * @param loadMoreDataView 加载更多占位view
     */
    public void setLoadMoreView(LoadMoreDataView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null)
            adapter.setLoadMoreView(loadMoreDataView);
    }

    /**
     * 设置空页面
     *
     * @param emptyView 空页面view
     */
    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null)
            adapter.setEmptyView(emptyView);
    }

    /**
     * 展示没有更多
     */
    public void showNoMoreData() {
        // Switches the adapter's footer to its end state, which shows the no-more hint set in
        // initAttrs or setLoadMoreView.
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 展示加载更多失败文案
     */
    public void showLoadMoreFail(String msg) {
        // The hint goes on the footer view before the adapter switches into its failed state.
        if (loadMoreDataView != null) {
            loadMoreDataView.setFailHint(msg);
        }
        showLoadMoreFail();
    }

    /**
     * 展示加载更多失败
     */
    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        // Only the outer layout's pull-down refresh is switched; the adapter is untouched.
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(isEnableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        // Only the adapter's paging is switched, deliberately not the outer footer, which
        // initAttrs turned off.
        isEnableLoadMore = enableLoadMore;
        if (adapter != null)
            adapter.setEnableLoadMore(isEnableLoadMore);
        return this;
    }

    /**
     * Reaches the outer layout's own footer load-more, bypassing the adapter override above.
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Runs the stored refresh listener, which from setOnVipgiftRefreshListener already calls
     * showLoading again.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null)
            onVipgiftRefreshListener.onRefresh(this);
    }

    /**
     * Switches the empty view to its error state.
     */
    public void showErrorPage(String msg) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    /**
     * 如果关闭了item内部动画 使用该方法开启默认动画
     */
    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 关闭item内部动画
     */
    public void closeDefaultAnimator() {
        // Zero durations make item changes apply immediately. Turning off change animations makes
        // changed items rebind in place instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
