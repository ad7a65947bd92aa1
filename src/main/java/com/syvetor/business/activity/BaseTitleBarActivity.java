/*
 * Builds each subclass page inside a shared title-bar layout. The subclass layout goes into the
 * content container, and the bar is hidden or filled from titleBarOptions(). initView() runs last,
 * once all views exist.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 带标题栏的页面基类：子类给出内容布局、标题栏设置并初始化视图
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_activity_title_bar);
        ViewGroup content = findViewById(R.id.title_bar_content);
        // attachToRoot is true, so the inflated views are added straight into the container.
        getLayoutInflater().inflate(layoutResID(), content, true);

        View titleBar = findViewById(R.id.title_bar);
        TitleBarOptions options = titleBarOptions();
        if (options == null) {
            titleBar.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.title_bar_title)).setText(options.title);
            findViewById(R.id.title_bar_back).setOnClickListener(v -> onBackPressed());
        }
        // This runs after the layout and bar are set, so subclasses can look up their views here.
        initView();
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();
}
