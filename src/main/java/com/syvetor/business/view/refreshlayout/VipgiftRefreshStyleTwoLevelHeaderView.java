/*
 * A two-level ("second floor") pull-down header that, on each refresh state change, chooses
 * between the normal indicator (animator with arrow or progress plus a status label) and the
 * second-floor preview. Two flags set from outside steer it: secondFloorOpen swaps the normal
 * indicator for the preview in most states, and showArrow picks arrow or progress while releasing.
 * Every state change first hides the preview, and only states that re-show it keep it visible.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    private TextView statusText;
    private View animatorView;

    private View secondFloorView;
    private View arrowView;
    private View progressView;

    /**
     * showArrow is read only at the next state change. secondFloorOpen also shows the preview at
     * once when set to true.
     */
    private boolean showArrow;
    private boolean secondFloorOpen;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context,null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        //正常刷新样式
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        //二楼
        secondFloorView = findViewById(R.id.preview_second_floor);

        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        //文字
        statusText = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hiding the preview first means a state without a second-floor branch, such as Refreshing
        // or Loading, never leaves it on screen.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            // Pulled past the two-level point: with the second floor open the preview replaces the
            // animator; otherwise, with showArrow set, the label changes and both arrow and
            // progress are hidden.
            case ReleaseToTwoLevel://下拉到位，二楼开关开启
                if(secondFloorOpen){
                    animatorView.setVisibility(GONE);
                    //开启二楼
                    secondFloorView.setVisibility(VISIBLE);
                }else {
                    if(showArrow){
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            //正常刷新
            case Refreshing:
            // Released and refreshing look the same: progress shown, arrow hidden, with a decoded
            // label.
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            // With showArrow the arrow prompts release; without it, progress is shown instead,
            // each with its own label.
            case ReleaseToRefresh:
                if(secondFloorOpen){
                    animatorView.setVisibility(GONE);
                    //手动打开二楼
                    secondFloorView.setVisibility(VISIBLE);
                }else {
                    if(showArrow){
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(VISIBLE);
                        progressView.setVisibility(GONE);
                     }else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(VISIBLE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            case PullDownToRefresh:
                if(secondFloorOpen){
                    animatorView.setVisibility(GONE);
                    //手动打开二楼
                    secondFloorView.setVisibility(VISIBLE);
                }else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            // The label is left as the previous state set it.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            // At rest the animator is hidden, and the preview stays only when the second floor is
            // open.
            case None:
                if(secondFloorOpen){
                    animatorView.setVisibility(GONE);
                    //手动打开二楼
                    secondFloorView.setVisibility(VISIBLE);
                }else {
                    animatorView.setVisibility(GONE);
                }
                break;
        }
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Setting true shows the preview immediately. Setting false hides nothing until the next state
     * change, whose first step hides the preview.
     */
    public void setSecondFloorOpen(boolean secondFloorOpen) {
        if(secondFloorOpen){
            animatorView.setVisibility(GONE);
            //手动打开二楼
            secondFloorView.setVisibility(VISIBLE);
        }
        this.secondFloorOpen = secondFloorOpen;
    }
}
