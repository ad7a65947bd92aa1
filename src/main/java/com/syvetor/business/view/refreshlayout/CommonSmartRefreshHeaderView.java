/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates a Lottie animation with a status
 * label and drives them from the layout's callbacks. While the pull is short of full header
 * height, onMoving scrubs the animation frame by the drag fraction. Once the pull reaches full
 * height, it loads a decoded animation and plays it. The animating flag is shared by onMoving and
 * onFinish, so loading and playing happen only when the mode changes. onFinish clears the text and
 * resets the animation so the next pull starts scrubbing again.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {


    private LottieAnimationView animationView;
    private TextView statusText;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context,null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * True while the animation is playing on its own after the pull reached full height; false
     * while the frame follows the finger.
     */
    private boolean animating = false;

    private void initView() {
        inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = (LottieAnimationView) findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = (TextView) findViewById(R.id.tv_status);
        // A composition that fails to load is reported here and its stack trace is printed, so the
        // failure does not propagate out of the header.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                handleError(result);
            }

            public void handleError(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Below full height the frame tracks the pull, e.g. percent 0.4 shows the frame 40% of the
        // way through the animation.
        if (percent < 1) {
            // Coming back under full height after playing: playback is cancelled and the decoded
            // animation is reloaded so scrubbing resumes on a fresh composition.
            if (animating) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            animating = false;
            animationView.setProgress(percent);
        } else {
            // The first call at or past full height loads and starts playback; later calls in the
            // same pull leave the running animation alone.
            if (!animating) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            animating = true;
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        super.onReleased(layout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Resets the label and animation and clears the flag so the next pull begins in scrubbing
        // mode, then lets the base class supply the finish delay.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        animating = false;
        return super.onFinish(layout, success);
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Each of the three states gets its own decoded label; any other state leaves the current
        // text unchanged.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }
}
