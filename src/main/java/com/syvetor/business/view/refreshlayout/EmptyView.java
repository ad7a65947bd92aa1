/*
 * Base for the placeholder of an empty list; subclasses switch between the loading, empty and
 * error states.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 列表为空时占位的页面：加载中、空、出错
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();
}
