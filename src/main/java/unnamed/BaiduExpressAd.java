/*
 * Loads and shows one Baidu express (template-rendered) feed ad through a BaiduNativeManager, then
 * reports each outcome to the base worker and the app's IAdListener. loadAfterInit sends the
 * request. onNativeLoad keeps the first response, records its ECPM when bidding, attaches
 * interaction callbacks and calls render(). Only a successful render signals onAdLoaded; an empty
 * list, a no-ad or native failure, or a render failure records a failure stat and calls loadNext
 * instead. The shared expressResponse field is set by that load path and later read by doShow,
 * getAdObject, biddingECPMLoss and the exposure callback, so those only do real work after a load
 * has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAd extends BaseAdWorker {
    /**
     * Created once in the constructor for this worker's positionId; every call to loadAfterInit
     * reuses the same manager.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * doShow compares the response's style type against the literal 41, the same value as this
     * constant, to choose a narrower layout width.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * Stays null until onNativeLoad receives a non-empty list; each later successful load replaces
     * it with that list's first element.
     */
    private ExpressResponse expressResponse;

    /**
     * Returns whatever the base worker decides; this class adds no ECPM rule of its own here.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // The start time and elapsed check here and in every method below only print when the
        // elapsed milliseconds exceed the fixed threshold; neither the result nor any other effect
        // depends on that check.
        final long startTime = System.currentTimeMillis();
        final boolean supported = super.isSupportCalculateECPM();
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - startTime;
        if (elapsed > 1689064726222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        // The super constructor must run first because the manager below is built from
        // this.positionId, which the field access reads from the base worker.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        final long startTime = System.currentTimeMillis();
        // Request parameters come from the base worker's builder, so any size or extra settings it
        // adds apply to this request too.
        RequestParameters build = buildRequestParameters().build();
        // The app sid is read from the AdConfig singleton and set again before every request, so a
        // changed config value takes effect on the next load.
        this.baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        // Results arrive only through the listener callbacks below, not through a return value, so
        // this method finishes without knowing whether an ad was found.
        this.baiduNativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onNoAd(int i, String str) {
                final long startTime = System.currentTimeMillis();
                // The failure text joins the numeric error code, a separator and the SDK message;
                // the same string is both logged and passed to the failure stat.
                final String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduExpressAd.this.loadFailStat(str2);
                // After recording the failure, loadNext lets the base worker move on so the load
                // does not stall on this source.
                BaiduExpressAd.this.loadNext();
                final long currentTimeMillis = System.currentTimeMillis();
                final long elapsed = currentTimeMillis - startTime;
                if (elapsed > 1689064726222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onNativeLoad(List<ExpressResponse> list) {
                final long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list skips this block and falls through to the empty-result
                // failure path further down.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    BaiduExpressAd.this.expressResponse = list.get(0);
                    if (BaiduExpressAd.this.isBiddingMode()) {
                        // In bidding mode the SDK's ECPM level is turned into a price by parseEcpm
                        // and stored as this source's current price before rendering starts.
                        setCurADSourceEcpmPrice(BaiduExpressAd.this.parseEcpm(BaiduExpressAd.this.expressResponse.getECPMLevel()));
                    }
                    // The listener is attached before render() is called, so both render results
                    // and later click and exposure events reach it.
                    BaiduExpressAd.this.expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                        public void onAdClick() {
                            final long startTime = System.currentTimeMillis();
                            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The app listener may be null, so every forward to it is guarded.
                            if (BaiduExpressAd.this.adListener != null) {
                                BaiduExpressAd.this.adListener.onAdClicked();
                            }
                            final long currentTimeMillis = System.currentTimeMillis();
                            final long elapsed = currentTimeMillis - startTime;
                            if (elapsed > 1689064726222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                        public void onAdExposed() {
                            final long startTime = System.currentTimeMillis();
                            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (BaiduExpressAd.this.adListener != null) {
                                BaiduExpressAd.this.adListener.onAdShowed();
                            }
                            // On exposure the response reports a bidding win at its own ECPM
                            // level; the null check covers the field having been cleared or
                            // replaced.
                            if (BaiduExpressAd.this.expressResponse != null) {
                                Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.this.expressResponse.getECPMLevel());
                                BaiduExpressAd.this.expressResponse.biddingSuccess(BaiduExpressAd.this.expressResponse.getECPMLevel());
                            }
                            final long currentTimeMillis = System.currentTimeMillis();
                            final long elapsed = currentTimeMillis - startTime;
                            if (elapsed > 1689064726222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                        public void onAdRenderFail(View view, String str, int i) {
                            final long startTime = System.currentTimeMillis();
                            // A render failure is handled like a load failure: same code and
                            // message format, failure stat, then loadNext, and onAdLoaded is never
                            // sent.
                            final String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                            BaiduExpressAd.this.loadFailStat(str2);
                            BaiduExpressAd.this.loadNext();
                            final long currentTimeMillis = System.currentTimeMillis();
                            final long elapsed = currentTimeMillis - startTime;
                            if (elapsed > 1689064726222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                        public void onAdRenderSuccess(View view, float f, float f2) {
                            final long startTime = System.currentTimeMillis();
                            // onAdLoaded is sent only here, after the view has rendered, so a load
                            // counts as complete only once a displayable view exists; the two
                            // floats are logged as received.
                            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + f + StringDecoder.decode(new byte[]{}, new byte[]{}) + f2);
                            if (BaiduExpressAd.this.adListener != null) {
                                BaiduExpressAd.this.adListener.onAdLoaded();
                            }
                            final long currentTimeMillis = System.currentTimeMillis();
                            final long elapsed = currentTimeMillis - startTime;
                            if (elapsed > 1689064726222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                        public void onAdUnionClick() {
                            final long startTime = System.currentTimeMillis();
                            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final long currentTimeMillis = System.currentTimeMillis();
                            final long elapsed = currentTimeMillis - startTime;
                            if (elapsed > 1689064726222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // render() leads to either onAdRenderSuccess or onAdRenderFail on the listener
                    // attached above.
                    BaiduExpressAd.this.expressResponse.render();
                    final long currentTimeMillis = System.currentTimeMillis();
                    final long elapsed = currentTimeMillis - startTime;
                    if (elapsed > 1689064726222L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Both returns end the success path so the empty-list failure handling
                        // below is not reached.
                        return;
                    }
                    return;
                }
                // Reached only for a null or empty list; the failure is recorded with a fixed
                // message and the worker moves on.
                BaiduExpressAd.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduExpressAd.this.loadNext();
                final long currentTimeMillis2 = System.currentTimeMillis();
                final long elapsed2 = currentTimeMillis2 - startTime;
                if (elapsed2 > 1689064726222L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onNativeFail(int i, String str) {
                final long startTime = System.currentTimeMillis();
                // Native failures take the same path as onNoAd: a joined code and message, a
                // failure stat, then loadNext.
                final String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduExpressAd.this.loadFailStat(str2);
                BaiduExpressAd.this.loadNext();
                final long currentTimeMillis = System.currentTimeMillis();
                final long elapsed = currentTimeMillis - startTime;
                if (elapsed > 1689064726222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onVideoDownloadSuccess() {
                final long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long currentTimeMillis = System.currentTimeMillis();
                final long elapsed = currentTimeMillis - startTime;
                if (elapsed > 1689064726222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onVideoDownloadFailed() {
                final long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long currentTimeMillis = System.currentTimeMillis();
                final long elapsed = currentTimeMillis - startTime;
                if (elapsed > 1689064726222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onLpClosed() {
                final long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long currentTimeMillis = System.currentTimeMillis();
                final long elapsed = currentTimeMillis - startTime;
                if (elapsed > 1689064726222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - startTime;
        if (elapsed > 1689064726222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads an internal field of the loaded response by reflection
    @Override
    protected Object getAdObject() throws Throwable {
        final long startTime = System.currentTimeMillis();
        // The field name is decoded at runtime; because the method declares Throwable, a null
        // response or a missing field surfaces as an exception to the caller rather than a null
        // return.
        final Object field = ReflectUtils.reflect(this.expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - startTime;
        if (elapsed > 1689064726222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return field;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        // This worker always reports itself as a FEED source, whatever the response's style type.
        final AdSourceType adSourceType = AdSourceType.FEED;
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - startTime;
        if (elapsed > 1689064726222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        final long startTime = System.currentTimeMillis();
        // The base worker's loss handling runs first; the SDK is told about the loss only if a
        // response was loaded.
        super.biddingECPMLoss(loader);
        if (this.expressResponse != null) {
            String reason = getEcpmStatus();
            // The loss reason comes from the worker's ECPM status, and the stat map is built from
            // the loader, which supplies the details about the winner; both are passed to
            // biddingFail.
            HashMap lossParams = buildStatMap(loader);
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossParams.toString());
            this.expressResponse.biddingFail(reason, lossParams);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - startTime;
        if (elapsed > 1689064726222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Showing fails with code -100 if nothing was loaded or the SDK says the ad is no longer
        // available.
        if (this.expressResponse == null || !this.expressResponse.isAdAvailable()) {
            showFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            View expressAdView = this.expressResponse.getExpressAdView();
            // A banner container must be supplied in the worker params and the response must give
            // a view; if either is missing the show fails with the same code.
            if (this.params.getBannerContainer() == null || expressAdView == null) {
                showFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // For style type 41 the width is three quarters of the screen width, e.g. 1080 px
                // gives 1080 * 3 / 4 = 810 px; other styles use -1 (MATCH_PARENT). The height is
                // always -2 (WRAP_CONTENT).
                ViewGroup.LayoutParams layoutParams = this.expressResponse.getStyleType() == 41 ? new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2) : new ViewGroup.LayoutParams(-1, -2);
                // The activity is bound to the response before the view is attached, so
                // interactions from the shown view have an activity to use.
                this.expressResponse.bindInteractionActivity(activity);
                // The view is added to the container without removing existing children, so
                // calling doShow again adds another view alongside the earlier ones.
                this.params.getBannerContainer().addView(expressAdView, layoutParams);
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - startTime;
        if (elapsed > 1689064726222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
