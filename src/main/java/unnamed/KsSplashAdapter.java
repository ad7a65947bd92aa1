/*
 * Loads one splash-screen ad through the SDK's load manager, keeps it, and later places its view
 * into the container supplied by the worker params. The flow starts at loadAd, which runs
 * requestBidToken through runIfSdkReady; the SDK then answers asynchronously through a load
 * listener. A successful load stores the ad in splashAd and reports onAdLoaded, while an error or
 * a null ad moves on with loadNext and records the failure with loadFailStat. doShow and
 * getAdvertisersInformation both depend on splashAd having been set by such a successful load, and
 * SDK interaction events are forwarded to the shared adListener.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * Splash adapter built on the reward loader base, reusing its inherited helpers (buildScene,
 * runIfSdkReady, loadNext, loadFailStat, applyPlacementRequestId) and its adListener, params and
 * AD_LOG_TAG.
 */
public class KsSplashAdapter extends KsRewardAdLoader {

    /**
     * Null until onSplashScreenAdLoad receives a non-null ad; it is never cleared in this class,
     * so a later successful load simply replaces it.
     */
    private KsSplashScreenAd splashAd;

    /**
     * All arguments go to the superclass unchanged; this class adds no construction state of its
     * own.
     */
    public KsSplashAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams,
                          String filterAdSourceId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, filterAdSourceId);
    }

    /**
     * Sends one asynchronous splash request built from buildScene(); it returns before any
     * callback runs, so splashAd is only set later from the listener.
     */
    private void requestBidToken() {
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + code + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the next request is already started when
                // the failure is recorded; the recorded reason is the code and message joined by a
                // decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725758L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725758L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + ksSplashScreenAd);
                // A null ad is handled like an error: move to the next source, record a failure,
                // and return without touching splashAd or notifying the listener.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1689064725758L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                    return;
                }
                // The ad is stored before the listener is told, so a show triggered from
                // onAdLoaded already finds it.
                splashAd = ksSplashScreenAd;
                // The SDK's media extra info is handed to the inherited request-id handling before
                // the load is announced.
                applyPlacementRequestId(ksSplashScreenAd.getMediaExtraInfo());
                // With no listener attached, the load still succeeds and the ad is kept, but
                // nobody is notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725758L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request only happens through runIfSdkReady, so whether and when it runs follows that
        // inherited check.
        runIfSdkReady(this::requestBidToken);

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{})); }
        return true;
    }

    @Override
    protected void doShow(Activity viewGroup) {
        long start = System.currentTimeMillis();
        // If the ad, the params or the container is missing, nothing is shown and no listener
        // event is raised.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            addSplashView(viewGroup, params.getBannerContainer());
        }

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{})); }
    }

    /**
     * Asks the stored ad for its view and attaches it to the container; callers must ensure
     * splashAd is non-null, as doShow does.
     */
    private void addSplashView(Activity act, final ViewGroup viewGroup) {
        long start = System.currentTimeMillis();
        // Event mapping: click becomes onAdClicked, show error becomes onAdShowFailed, show start
        // becomes onAdShowed, and both show end and skip become onAdClosed.
        final View splashView = splashAd.getView(act, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdClicked() { long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onAdShowError(int code, String msg) { long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) +
                        code + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
            }

            @Override
            public void onAdShowEnd() { long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
            }

            @Override
            public void onAdShowStart() { long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onSkippedAd() { long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            } //跳过广告时回调

            // The download tips dialog callbacks forward nothing to adListener.
            @Override
            public void onDownloadTipsDialogShow() {
                long start = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            } //开发者可监听到下载 Tips 弹窗展示

            @Override
            public void onDownloadTipsDialogDismiss() {
                long start = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            } //开发者可监听到下载 Tips 弹窗点击继续下载

            @Override
            public void onDownloadTipsDialogCancel() {
                long start = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            } //开发者可监听到下载 Tips 取消下载
        }
        );
        // When the SDK returns no view, nothing is added and no failure is reported here;
        // otherwise the view is appended after any children the container already has.
        if (splashView != null) {
            viewGroup.addView(splashView);
        }

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // the ad template is private inside the SDK object, so it is read by reflection
        Field declaredField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Without this, reading the field through get would throw IllegalAccessException.
        declaredField.setAccessible(true);
        // The cast assumes the named field holds an AdTemplate; any other type raises
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) declaredField.get(splashAd);
        AdInfo adInfo = null;
        // Only the first entry is used; a null adInfoList itself would throw here instead of
        // yielding null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689064725759L){ System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return adInfo;
    }


}
