package com.syvetor.business.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 以布局承载的页面片段：放进宿主 Activity 的布局里，由宿主转交 onResume / onPause / 返回键
 */
public class LayoutBaseFragment extends FrameLayout {

    public LayoutBaseFragment(Context context) {
        super(context);
    }

    public Activity getHostActivity() {
        return ActivityUtils.getActivityByContext(getContext());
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
