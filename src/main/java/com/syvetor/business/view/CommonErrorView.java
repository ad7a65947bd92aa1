/*
 * Inflates the retry layout into itself at construction; callers attach the retry action with
 * setRefreshListener.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvetor.business.R;

/**
 * 网页加载失败时显示，点“重试”重新加载
 */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.web_common_error_view, this);
    }

    public void setRefreshListener(OnClickListener listener) {
        // Looks up the retry button in the inflated layout on each call, so that layout must
        // contain this id.
        findViewById(R.id.web_error_retry).setOnClickListener(listener);
    }
}
