/*
 * Serves the methods the game script calls through the bridge. Each takes a JSONObject and either
 * returns a value at once or works asynchronously. Most calls delegate to static helpers on
 * ICocosBridgeHandle. UI work is posted to the main thread with MainThreadPoster.runOnMain, and ad
 * load results go back to the script on the GL thread through cocosService.evalString. The two ad
 * helpers are created the first time an ad is loaded and then reused. Show and hide calls do
 * nothing until the matching load has created the helper, and destroy releases both helpers.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdController;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplaySupport;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.GameHost;
import unnamed.LaunchStatusEvent;
import unnamed.ServiceRouter;
import unnamed.MainThreadPoster;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends CocosBridgeBase implements ICocosBridgeHandle {
    /**
     * Kept between calls so that hideLoading acts on the dialog that showLoading returned; it is
     * read and written only inside main-thread tasks.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Looked up once here and reused for every reply evaluated on the GL thread.
     */
    private final ICocosService cocosService;

    public CocosInterfaceImpl(GameHost gameHost) {
        super(gameHost);
        cocosService = ServiceRouter.getInstance().getCocosService();
    }

    @Override
    public String getPheadString(final JSONObject jo) {
        // The argument is ignored; the result is the request parameter set built for the
        // application with the flag true, turned into a string.
        return NetRequestParams.buildRequestParams(SystemHelper.getApplication(), true).toString();
    }


    /**
     * Returns getTokenOrDefault for the current debug switch; the argument is ignored.
     */
    public String getHost(final JSONObject jo) {
        return NetRequestParams.getTokenOrDefault(AdSwitch.isDebug());
    }

    @Override
    public void loadAdView(final JSONObject jo) {
        // Needs both the arguments and a game page, because the helper is placed in the page's ad
        // container.
        if (jo == null || mGamePage == null) {
            return;
        }

        MainThreadPoster.runOnMain(() -> {
            // Created lazily on the main thread, so repeated loads reuse one helper and one
            // container.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdDisplaySupport(mGamePage.getAdContainer(), getActivity());
            }
            try {
                // The result is wrapped between two decoded script fragments and run on the GL
                // thread. If the page is gone by then, or loadAd throws, no reply reaches the
                // script.
                mFeedAdDisplaySupport.loadAd(jo, result -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGLThread(() -> cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception e) {
            }
        }, false);
    }

    @Override
    public void showAdView(final JSONObject jo) {
        // Does nothing until loadAdView has created the helper.
        if (mFeedAdDisplaySupport == null || jo == null) {
            return;
        }
        MainThreadPoster.runOnMain(() -> mFeedAdDisplaySupport.showAd(jo), false);

    }

    @Override
    public void hideAdView(final JSONObject jo) {
        if (mFeedAdDisplaySupport == null || jo == null) {
            return;
        }
        MainThreadPoster.runOnMain(() -> {
            try {
                mFeedAdDisplaySupport.hideAd(jo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, false);


    }

    /**
     * Created by loadAdView, used by showAdView and hideAdView, and released in destroy.
     */
    private FeedAdDisplaySupport mFeedAdDisplaySupport;

    /**
     * Created by loadAdSdk, used by showAd, and released in destroy.
     */
    private FeedAdController mVideoAdSupport;

    @Override
    public void loadAdSdk(JSONObject jo, CompletionHandler handler) {
        // Requires a live activity and arguments, because the controller is built from the
        // activity.
        if (getActivity() == null || jo == null) {
            return;
        }

        MainThreadPoster.runOnMain(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdController(getActivity());
            }

            try {
                // Replies to the script the same way as loadAdView; a JSONException ends the call
                // without a reply.
                mVideoAdSupport.loadAd(jo, result -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGLThread(() -> cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException e) {
            }
        }, false);
    }

    @Override
    public void showAd(JSONObject jo) {
        // Does nothing until loadAdSdk has created the controller.
        if (mVideoAdSupport == null || jo == null) {
            return;
        }
        MainThreadPoster.runOnMain(() -> {
            try {
                mVideoAdSupport.showAd(jo);
            } catch (JSONException e) {


            }
        }, false);

    }

    @Override
    public String getNetworkState(final JSONObject jo) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(final JSONObject jo, final CompletionHandler completionHandler) {
        // Completes at once with the same value that getNetworkState returns.
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(final JSONObject jo, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), jo, completionHandler);
    }

    @Override
    public void showNoNetworkDialog(final JSONObject jo, CompletionHandler completionHandler) {
        // The dialog is shown on the main thread, and the handler is passed on to the helper.
        MainThreadPoster.runOnMain(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), completionHandler), false);
    }

    @Override
    public void getLaunchStatus(final JSONObject jo, CompletionHandler completionHandler) {
        // The handler travels inside the posted event; this method does not complete it itself.
        EventBus.getDefault().post((new LaunchStatusEvent(completionHandler)));
    }

    @Override
    public void close(JSONObject jo) {
        // Ends the hosting activity on the main thread; the argument is ignored, so null is
        // accepted.
        MainThreadPoster.runOnMain(() -> mGamePage.getActivity().finish(), false);
    }

    @Override
    public void enableOnBackpressed(JSONObject jo) {
        if (jo == null) return;
        // Reads a boolean under a decoded key; a missing key gives false.
        final boolean enable = jo.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadPoster.runOnMain(() -> mGamePage.enableOnBackPressed(enable), false);

    }

    @Override
    public void enableOnResumeOnPause(JSONObject jo) {
        if (jo == null) return;
        // Same key handling as enableOnBackpressed, but it controls whether the page is told about
        // resume and pause.
        final boolean enable = jo.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainThreadPoster.runOnMain(() -> mGamePage.callbackWhenResumAndPause(enable), false);


    }


    @Override
    public boolean isAppInstall(JSONObject args) {


        return ICocosBridgeHandle.sIsAppinstall(args);
    }

    @Override
    public void toast(JSONObject data) {
        ICocosBridgeHandle.sTosat(data);
    }

    @Override
    public void launch(JSONObject data) {
        // When navigation arrives at its target, this page closes itself through close(null).
        ICocosBridgeHandle.sLaunch(data, new NavCallback() {

            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });

    }

    @Override
    public void showLoading(JSONObject jo) {
        // The previous dialog is handed in, and the one returned replaces it in the field.
        MainThreadPoster.runOnMain(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, jo), false);
    }

    @Override
    public void hideLoading(JSONObject jo) {
        MainThreadPoster.runOnMain(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog), false);
    }

    @Override
    public String getItem(JSONObject data) {
        return ICocosBridgeHandle.sGetItem(data);
    }

    @Override
    public boolean setItem(JSONObject data) {
        return ICocosBridgeHandle.sSetItem(data);
    }

    @Override
    public void removeItem(JSONObject data) {
        ICocosBridgeHandle.sRemoveItem(data);
    }

    @Override
    public double notchHeight(JSONObject jo) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject data) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject data) {
        // Returns the first-run flag from preferences; the argument is ignored.
        return AppPrefs.getInstance().isFirstRun();
    }

    @Override
    public void downloadApk(JSONObject data) {
        ICocosBridgeHandle.sDownloadApk(data);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject data, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(data, completionHandler);
    }

    @Override
    public void downloadedApkFileList(JSONObject data, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(data, completionHandler);
    }

    @Override
    public String saveDateForCompress(JSONObject data) {
        return ICocosBridgeHandle.sSaveDateForCompress(data);
    }

    @Override
    public void vibrate(JSONObject data) {
        ICocosBridgeHandle.sVibrate(data);
    }

    public void track(JSONObject data) {
        // data must not be null. A missing name gives an empty string and missing properties give
        // null, and both are passed to the analytics SDK unchanged.
        String eventName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));// 事件名称
        JSONObject properties = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));        // 属性参数
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first; then each ad helper is destroyed only if a load created it.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }
}
