/*
 * Shows one web page below a title bar inside a QuanWebView and answers the WebViewHost calls the
 * page makes. onCreate reads the title, url, post data and flags from the launching Intent, builds
 * the views, starts loading and then registers with EventBus. onDestroy unregisters and releases
 * the button controller and the web view. Flags the page switches on (taking over back, resume and
 * pause callbacks, reload on login) move lifecycle and back-button handling from native code to
 * script calls into the page.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.WebViewHost;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 推送打开的网页：标题栏（网页可设置按钮）加可刷新的网页
 */
public class CommonWebViewActivity extends Activity implements WebViewHost {

    /**
     * Intent extra keys built in the static initialiser; launchers must use these constants rather
     * than literal text.
     */
    public static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected String title;
    protected String url;
    protected String data;
    protected boolean usePost;
    protected boolean withHead;
    /**
     * Set by the page through enableOnBackPressed; when true, back presses go to the page as a
     * script call instead of navigating.
     */
    protected boolean takeOverBackPressed;
    /**
     * Set through enableOnResumeOnPause; when true, onResume and onPause each run a script in the
     * page.
     */
    protected boolean callbackWhenResumeAndPause;
    /**
     * Set through enableReloadWhenLogin; onAccountChanged reloads only when this is true.
     */
    protected boolean reloadWhenLogin;

    protected QuanWebView quanWebView;
    protected View titleBar;
    protected TextView titleView;
    protected LinearLayout actionButtonContainer;
    protected ActionBarButtonController actionBarButtonController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId so subclasses can swap it, but it must still contain
        // every id that initView looks up.
        setContentView(getLayoutId());
        // Order matters: initView shows the title that initData reads, and loadPage needs both the
        // web view and the url.
        initData();
        initView();
        loadPage();
        // Registered after the page load starts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    protected int getLayoutId() {
        return R.layout.web_activity_common_webview;
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra(KEY_TITLE);
        url = intent.getStringExtra(KEY_URL);
        data = intent.getStringExtra(KEY_DATA);
        usePost = intent.getBooleanExtra(KEY_USE_POST, false);
        // withHead defaults to true and usePost to false, so an Intent carrying only a url gets a
        // plain load with withHead on.
        withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
    }

    protected void initView() {
        titleBar = findViewById(R.id.web_title_bar);
        titleView = findViewById(R.id.web_title);
        titleView.setText(title);
        actionButtonContainer = findViewById(R.id.web_action_buttons);
        actionBarButtonController = new ActionBarButtonController(this);
        // The title-bar back button goes through onBackPressed, so it follows the same order:
        // page, then history, then finish.
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        quanWebView = findViewById(R.id.web_quan_webview);
        // Makes this activity the page's host, so the page's calls arrive at the WebViewHost
        // methods below.
        quanWebView.setWebInterface(this);
    }

    private void loadPage() {
        // Only the POST path sends data; a plain load ignores it.
        if (usePost) {
            quanWebView.loadUrlWithParams(url, data, withHead);
        } else {
            quanWebView.loadUrl(url, withHead);
        }
    }

    protected BaseWebView getBaseWebView() {
        // The cast is needed because script calls and action buttons take a BaseWebView.
        return (BaseWebView) quanWebView.getWebView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getWebviewTitle() {
        return title;
    }

    /**
     * Tip status, statistic upload and covered action bar requests are accepted and ignored here.
     */
    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    /**
     * Runs on the main thread because reload touches the web view; every AccountRouter event
     * reloads while reload on login is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouter event) {
        if (reloadWhenLogin) {
            quanWebView.reload();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public String getPushArriveId() {
        // This activity has no push arrive id or path id, so both getters return null.
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    /**
     * The dialog variants reuse the loading page, so the dialog and page calls look the same.
     */
    @Override
    public void showLoadingDialog() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingDialog() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumeAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void setActionButtons(String actionButtons) {
        // Null or empty JSON clears all buttons. Otherwise the JSON is parsed into an
        // ActionBarButtonList, and the controller builds the buttons in the container, bound to
        // the page.
        if (TextUtils.isEmpty(actionButtons)) {
            actionButtonContainer.removeAllViews();
            return;
        }
        actionBarButtonController.bind(JSON.parseObject(actionButtons, ActionBarButtonList.class), actionButtonContainer, getBaseWebView());
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view is resumed before the page script runs.
        quanWebView.resumeWebView();
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs(getBaseWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs(getBaseWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: the page if it has taken over back, then web history,
        // then the default finish. While the page has taken over, back never closes the activity,
        // so the page must call close().
        if (takeOverBackPressed) {
            WebViewHelper.evaluateJs(getBaseWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (quanWebView.canGoBack()) {
            quanWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering account events to a destroyed activity, before
        // the controller and web view are released.
        EventBus.getDefault().unregister(this);
        actionBarButtonController.release();
        quanWebView.destroy();
    }
}
