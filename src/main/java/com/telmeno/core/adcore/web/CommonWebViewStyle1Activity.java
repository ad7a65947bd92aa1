/*
 * Extends the common web view activity with a covered action bar laid over the page, whose look
 * the page sets and which follows page scrolling. initView runs the base setup first, then ties
 * the bar to the title, back handling and the web view's scroll position. The page can also hide
 * the app bar, hide the status bar and switch the status bar icon colour through the overridden
 * host methods.
 */
package com.telmeno.core.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;
import com.telmeno.core.R;

import org.json.JSONObject;

/**
 * 样式 1：网页可把标题栏换成盖在网页上、随滚动渐显的标题栏
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity implements CommonCoveredActionBar.ActionBarCallback {

    private CommonCoveredActionBar coveredActionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity_common_webview_style1;
    }

    @Override
    protected void initView() {
        // Base setup runs before the bar is bound, since the inherited title and quanWebView are
        // read below.
        super.initView();
        coveredActionBar = findViewById(R.id.web_covered_action_bar);
        coveredActionBar.setTitleWithListener(title, this);
        coveredActionBar.showBackButton();
        coveredActionBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        quanWebView.setScrollListener(new QuanWebView.ScrollListener() {
            @Override
            public void onScrolled(int y) {
                // Each scroll offset y goes to the bar, which changes its own appearance as the
                // page scrolls.
                coveredActionBar.onScrolled(y);
            }
        });
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
        coveredActionBar.applyConfig(jsonObject);
        // Config is applied first so the visibility read here is current: buttons go into the
        // bar's menu when the bar stays visible, else into the layout's own button container.
        actionButtonContainer = coveredActionBar.getVisibility() == View.VISIBLE
                ? coveredActionBar.getMenuContainer() : findViewById(R.id.web_action_buttons);
    }

    @Override
    public void setAppBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    @Override
    public void setStatusBarVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setLightStatusIcons(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // light true clears the light-status-bar flag, giving light icons; false sets it for
            // dark icons. Other bits are kept, and below API 23 nothing changes.
            decorView.setSystemUiVisibility(light
                    ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
