/*
 * A list footer that shows at most one of three child views, chosen by setState: loading, failure
 * with prompt text, or end of list. The children are looked up in onFinishInflate, so the view
 * must be inflated from XML containing those ids before setState is called. When it is built in
 * code those fields stay null.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    /**
     * Both failure states use the same fail view and differ only in the prompt text they set.
     */
    public static final int STATE_LOAD_FAILED=0;
    public static final int STATE_LOADING=1;
    public static final int STATE_LOAD_END=2;
    public static final int STATE_LOAD_FAILED_PROMPT=3;


    private View loadingView;
    private View failView;
    private TextView failPromptText;
    private View endView;

    public CommonFooterView(@NonNull Context context) {
        super(context);
    }

    public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    /**
     * All three children are hidden first, so only the requested one shows; an unknown state
     * leaves all hidden.
     */
    public void setState(int state){
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        switch (state){
            case STATE_LOAD_FAILED:
                failPromptText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                failView.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case STATE_LOAD_END:
                endView.setVisibility(View.VISIBLE);
                break;
            case STATE_LOAD_FAILED_PROMPT:
                failPromptText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                failView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Colors the whole footer frame, behind whichever child is visible.
     */
    public void setFooterBackground(int backgroundColor){
        setBackgroundColor(backgroundColor);
    }
}
