/*
 * A plain object, not a platform Fragment. attach inflates the subclass layout into the given
 * container, keeps the activity and runs initView once the views exist. Its lifecycle and back-key
 * hooks do nothing by default.
 */
package com.syvetor.business.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以布局承载的页面片段：宿主 Activity 用 attach 把它的布局放进自己的容器，
 * 并把 onResume / onPause / 返回键转给它
 */
public abstract class LayoutBaseFragment {
    /**
     * Bound to the main looper, so post() runs work on the UI thread from any caller.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity hostActivity;
    private View rootView;

    public View attach(Activity activity, ViewGroup container) {
        hostActivity = activity;
        // Inflated with attachToRoot false and added by hand, so the view returned is the layout
        // root and not the container.
        rootView = LayoutInflater.from(activity).inflate(layoutResID(), container, false);
        container.addView(rootView);
        initView(rootView);
        return rootView;
    }

    protected abstract int layoutResID();

    protected abstract void initView(View rootView);

    public Activity getHostActivity() {
        return hostActivity;
    }


    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * @return 是否已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
