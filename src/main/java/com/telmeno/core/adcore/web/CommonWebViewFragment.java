/*
 * Hosts a QuanWebView inside a fragment and acts as its WebViewHost, so calls from the page come
 * back to this fragment. onCreateView inflates the view, gives it this host, loads the url from
 * the arguments and registers on the default EventBus. onDestroyView unregisters and destroys the
 * view, so the two stay paired. Host calls are forwarded to quanWebView, stored in
 * reloadWhenLogin, or ignored. The forwarding methods need onCreateView to have run first, since
 * it is the only place quanWebView is set.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syvetor.business.push.PushReceiver;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.WebViewHost;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 页面中嵌入的网页：地址由参数给出
 */
public class CommonWebViewFragment extends Fragment implements WebViewHost {

    /**
     * Keys a caller puts into the fragment's arguments: the page url, and the flag passed as
     * loadUrl's second argument, which is true when absent.
     */
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});

    private QuanWebView quanWebView;
    /**
     * Set by the page through enableReloadWhenLogin; while true, every account change reloads the
     * page.
     */
    private boolean reloadWhenLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout root is itself the QuanWebView, and it is the view this fragment
        // returns.
        quanWebView = (QuanWebView) inflater.inflate(R.layout.web_quan_webview, container, false);
        quanWebView.setWebInterface(this);
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded, but the view is still returned and the EventBus
        // registration still happens.
        if (arguments != null) {
            quanWebView.loadUrl(arguments.getString(KEY_URL), arguments.getBoolean(KEY_WITH_HEAD, true));
        }
        EventBus.getDefault().register(this);
        return quanWebView;
    }

    /**
     * Both subscribers run on the main thread, as web view calls require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouter event) {
        if (reloadWhenLogin) {
            quanWebView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushArrived(PushReceiver event) {
        // Runs a script produced by StringDecoder in the page each time a PushReceiver event
        // arrives; the event's content is not read, and the cast requires the inner web view to be
        // a BaseWebView.
        WebViewHelper.evaluateJs((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();
        quanWebView.resumeWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here means no later account or push event reaches the destroyed web view.
        EventBus.getDefault().unregister(this);
        quanWebView.destroy();
    }

    @Override
    public String getWebviewTitle() {
        // No title is shown for the embedded page, so an empty title is reported.
        return "";
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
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
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void close() {
        // getActivity is null once the fragment is detached, and then close does nothing;
        // otherwise it finishes the whole host activity, not only this fragment.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void showLoadingDialog() {
        // Dialog requests reuse the in-page loading view, so the loading page and the loading
        // dialog share one indicator.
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
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void setActionButtons(String actionButtons) {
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
}
