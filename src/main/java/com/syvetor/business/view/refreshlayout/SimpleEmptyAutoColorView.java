/*
 * Inflates one layout holding loading, empty and error views, and show makes exactly one of them
 * visible at a time.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;

public class SimpleEmptyAutoColorView extends EmptyView {

    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.views_simple_empty_view, this);
        // All three ids must exist in the layout, or the missing view is null when it is first
        // used.
        loadingView = findViewById(R.id.views_empty_loading);
        emptyView = findViewById(R.id.views_empty_none);
        errorView = findViewById(R.id.views_empty_error);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        show(loadingView);
    }

    @Override
    public void hideLoading() {
        // Ending the loading state shows the empty view rather than hiding all three.
        show(emptyView);
    }

    @Override
    public void showError() {
        show(errorView);
    }

    private void show(View view) {
        // Views are compared by identity, so passing any view other than these three hides them
        // all.
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }
}
