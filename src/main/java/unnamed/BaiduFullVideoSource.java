/*
 * Connects a Baidu full-screen video ad to the BaseAdWorker load, show and bidding lifecycle.
 * loadAfterInit creates the SDK ad object with a listener, sets its request parameters and app
 * sid, and starts loading. The listener turns SDK events into adListener calls; both failure
 * callbacks record a failure stat and hand off to loadNext. In bidding mode the price is recorded
 * when the video finishes downloading, a win is reported to the SDK when the ad is shown, and a
 * loss is reported through biddingECPMLoss. doShow and getAdObject depend on the fullScreenVideoAd
 * field that loadAfterInit sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduFullVideoSource extends BaseAdWorker {
    /**
     * Null until loadAfterInit runs; after that it is shared by the listener callbacks, doShow,
     * getAdObject and biddingECPMLoss.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Adds no logic of its own; the answer comes entirely from the base class.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    public BaiduFullVideoSource(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // Only passes its arguments to the base class; the SDK ad is not created here but later,
        // in loadAfterInit.
        super(context, sourceConfig, mPositionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The anonymous listener reaches the worker's fields through BaiduFullVideoSource.this, so
        // every callback reads the current adListener and fullScreenVideoAd values at the moment
        // it fires.
        this.fullScreenVideoAd = new FullScreenVideoAd(this.context, this.positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                Logger.info(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarding callback checks it before notifying.
                if (BaiduFullVideoSource.this.adListener != null) {
                    BaiduFullVideoSource.this.adListener.onAdShowed();
                }
                // The win is reported at show time rather than at load time; the null check means
                // no bidding report is sent if the ad object is missing.
                if (BaiduFullVideoSource.this.fullScreenVideoAd != null) {
                    Logger.debug(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullVideoSource.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullVideoSource.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullVideoSource.this.fullScreenVideoAd.getECPMLevel());
                    // The ad's own ECPM level is sent back as the winning price, so the reported
                    // price is the one the SDK quoted.
                    BaiduFullVideoSource.this.fullScreenVideoAd.biddingSuccess(BaiduFullVideoSource.this.fullScreenVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                Logger.info(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduFullVideoSource.this.adListener != null) {
                    BaiduFullVideoSource.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                Logger.info(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduFullVideoSource.this.adListener != null) {
                    BaiduFullVideoSource.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                Logger.error(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK's error text becomes the failure stat, and then loadNext moves on to the
                // next source; adListener gets no failure call on this path.
                BaiduFullVideoSource.this.loadFailStat(s);
                BaiduFullVideoSource.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.info(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is recorded only in bidding mode, parsed by parseEcpm from the SDK's
                // ECPM level string, and set before onAdLoaded so it is already in place when
                // listeners react to the load.
                if (BaiduFullVideoSource.this.isBiddingMode()) {
                    BaiduFullVideoSource.this.setCurADSourceEcpmPrice(BaiduFullVideoSource.this.parseEcpm(BaiduFullVideoSource.this.fullScreenVideoAd.getECPMLevel()));
                }
                if (BaiduFullVideoSource.this.adListener != null) {
                    // Readiness is signalled here, once the video has downloaded, and not in
                    // onAdLoaded, so the ad counts as loaded only after its media is available.
                    BaiduFullVideoSource.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger.error(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This callback carries no message, so a fixed reason string is recorded before
                // handing off to loadNext, as in onAdFailed.
                BaiduFullVideoSource.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduFullVideoSource.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                Logger.info(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduFullVideoSource.this.adListener != null) {
                    // Playing to the end is forwarded as onVideoFinish; a skip is handled
                    // separately in onAdSkip.
                    BaiduFullVideoSource.this.adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                Logger.info(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                Logger.info(BaiduFullVideoSource.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduFullVideoSource.this.adListener != null) {
                    // A skip is forwarded as onSkippedVideo; the float argument is not used.
                    BaiduFullVideoSource.this.adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Request parameters and the app sid must be set on the ad object before load() is called,
        // because they are part of the request that load() sends.
        this.fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        // The app sid comes from the global AdConfig singleton, so every instance of this worker
        // uses the same value.
        this.fullScreenVideoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        this.fullScreenVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the inner ad object out of the SDK wrapper via reflection
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base class's loss handling runs first. The SDK is told of the loss only if an ad
        // object exists, because nothing was requested if load never ran.
        super.biddingECPMLoss(adLoader);
        if (this.fullScreenVideoAd != null) {
            // The loss reason comes from getEcpmStatus and the extra bidding details from
            // buildStatMap(adLoader); both go to the SDK's biddingFail.
            String lossReason = getEcpmStatus();
            HashMap buildBiddingParams = buildStatMap(adLoader);
            Logger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildBiddingParams.toString());
            this.fullScreenVideoAd.biddingFail(lossReason, buildBiddingParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always FULL_VIDEO, whatever the configuration.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used, because the SDK's show() takes none. loadAfterInit
        // must have run first, or fullScreenVideoAd is still null.
        this.fullScreenVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
