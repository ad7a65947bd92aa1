/*
 * Base of the app's activities: it fills the subclass's route-injected fields and, when the
 * subclass asks, makes the status bar translucent.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面基类：注入路由参数，按需使用透明状态栏
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass's onCreate sees its route parameters once super
        // returns.
        ARouter.getInstance().inject(this);
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 是否需要透明状态栏
     */
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
