// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a layout that keeps a header above its content and a footer below it. Pulling the content down
// past the header's height refreshes, pulling it up past the footer's height loads more; the
// spinner moves at once, without animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected View mRefreshContent;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected RefreshState mState = RefreshState.None;
    protected int mSpinner;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final int mDefaultHeight;
    private float mTouchY;
    private int mTouchSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Unlike the library, where setting a load-more listener also turns load-more on unless it was
     * set by hand, this stub leaves mEnableLoadMore as it is. Load-more therefore stays off until
     * setEnableLoadMore(true) is called.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            finish(mRefreshHeader);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            finish(mRefreshFooter);
        }
        return this;
    }

    /**
     * Unlike the library, a finish always reports success and goes straight back to None, with no
     * RefreshFinish or LoadFinish state between (this enum has neither). A header or footer's
     * onFinish delay only holds the spinner in place. After the delay the spinner jumps to zero
     * rather than animating back.
     */
    private void finish(RefreshInternal internal) {
        int delay = internal != null ? internal.onFinish(this, true) : 0;
        Runnable reset = () -> {
            moveSpinner(0, false);
            setState(RefreshState.None);
        };
        if (delay > 0) {
            postDelayed(reset, delay);
        } else {
            reset.run();
        }
    }

    private void startRefresh() {
        int height = heightOf(mRefreshHeader);
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, height, height);
        }
        moveSpinner(height, false);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int height = heightOf(mRefreshFooter);
        setState(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, height, height);
        }
        moveSpinner(-height, false);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private int heightOf(RefreshInternal internal) {
        int height = internal == null ? 0 : internal.getView().getMeasuredHeight();
        return height > 0 ? height : mDefaultHeight;
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        layoutChildren();
        if (spinner >= 0 && mRefreshHeader != null) {
            int height = heightOf(mRefreshHeader);
            mRefreshHeader.onMoving(dragging, spinner / (float) height, spinner, height, height);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int height = heightOf(mRefreshFooter);
            mRefreshFooter.onMoving(dragging, -spinner / (float) height, -spinner, height, height);
        }
    }

    private boolean canPull(int direction) {
        if (mState != RefreshState.None || mRefreshContent == null
                || mRefreshContent.canScrollVertically(direction)) {
            return false;
        }
        return direction < 0 ? mEnableRefresh : mEnableLoadMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
            mTouchSpinner = mSpinner;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mTouchY;
            if ((dy > mTouchSlop && canPull(-1)) || (dy < -mTouchSlop && canPull(1))) {
                mTouchY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                return canPull(-1) || canPull(1);
            case MotionEvent.ACTION_MOVE:
                int headerHeight = heightOf(mRefreshHeader);
                int footerHeight = heightOf(mRefreshFooter);
                // The spinner follows the finger at half its travel, in a straight line, and stops
                // dead at twice the header or footer height. The library instead damps the pull
                // past the header or footer, so it slows smoothly. For example, a 100 px drag from
                // rest gives a spinner of 50.
                int spinner = mTouchSpinner + (int) ((ev.getY() - mTouchY) / 2);
                spinner = Math.min(mEnableRefresh ? 2 * headerHeight : 0, spinner);
                spinner = Math.max(mEnableLoadMore ? -2 * footerHeight : 0, spinner);
                if (spinner > 0) {
                    setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    setState(spinner <= -footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(spinner, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == mRefreshContent ? height : child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        int height = getHeight();
        if (mRefreshContent != null) {
            mRefreshContent.layout(0, mSpinner, width, height + mSpinner);
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(0, mSpinner - header.getMeasuredHeight(), width, mSpinner);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(0, height + mSpinner, width, height + mSpinner + footer.getMeasuredHeight());
        }
    }
}
