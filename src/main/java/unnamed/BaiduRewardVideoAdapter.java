/*
 * Adapts a Baidu reward video ad to the shared ad worker flow by turning SDK events into calls on
 * the framework's listener and bidding hooks. loadAfterInit builds the SDK ad in the rewardVideoAd
 * field, configures it and starts the load. Load results come back through the anonymous listener:
 * a download failure or an ad failure records the reason and moves on with loadNext, and a
 * finished video download reports the ad as loaded. Later, doShow displays the ad, onAdShow
 * reports the bid as won, and biddingECPMLoss reports it as lost. All of these read the
 * rewardVideoAd field, so loadAfterInit has to run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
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

/**
 * 百度广告SDK
 */
public class BaiduRewardVideoAdapter extends BaseAdWorker {
    /**
     * Holds the SDK ad built in loadAfterInit and stays null until that method has run. The
     * listener callbacks, getAdObject, biddingECPMLoss and doShow all read it.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Adds nothing to the inherited answer about ECPM support and returns it unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes every argument straight to BaseAdWorker and keeps no extra state of its own.
     */
    public BaiduRewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String logTAG) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams, logTAG);
    }

    /**
     * Builds the SDK ad with a listener that maps each SDK callback onto the framework's listener
     * or bidding hooks. It then configures the ad and calls load, and the outcome arrives only
     * through that listener.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The field is assigned only after the RewardVideoAd constructor returns, so this
                // check skips bidding when a callback arrives while the field is still unset.
                if (null != rewardVideoAd) {
                    Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // The ad's own ECPM level is reported back as the winning bid, and this
                    // happens when the ad is shown rather than when it loads.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click to the framework listener when one is set.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float the SDK passes is ignored, and only the close event is forwarded.
            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure is recorded first, then loadNext hands the position on to the next
                // source, so a failed load never reaches adListener.onAdLoaded.
                loadFailStat(s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The framework treats the ad as loaded only once its video has downloaded, not at the
            // SDK's onAdLoaded.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //bidding support
                if (isBiddingMode()) {
                    // In bidding mode the SDK's ECPM level string is converted by parseEcpm and
                    // stored as the current source price. This happens before onAdLoaded fires, so
                    // the price is already set when listeners react to the load.
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This callback carries no message, so a fixed reason is recorded before handing
                // off to loadNext, just as in onAdFailed.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs, because the load is reported to the framework from onVideoDownloadSuccess
            // instead.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Skipping is forwarded as onSkippedVideo, and the float argument is ignored.
            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726216L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // All settings are applied before load() so the request carries them. The app sid comes
        // from the global AdConfig singleton.
        rewardVideoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // The user id and extra data come from base-class helpers for reward callbacks. The
        // request parameters use the base builder, so the values are shared with other sources.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches the underlying ad by reading a private field of rewardVideoAd and then a private
     * field of that object, with both field names decoded at run time. Any reflection failure,
     * such as a missing field, propagates to the caller through the declared throws Throwable.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the ad object is read from two nested private fields of the SDK ad
        Object innerAd = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object result = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The base class handles the loss first. If an SDK ad exists, the status from getEcpmStatus
     * and a stat map built from the winning loader are logged and then passed to biddingFail.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (null != rewardVideoAd) {
            String ECPMLevel =  getEcpmStatus();
            HashMap<String,Object> map = buildStatMap(loser);
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ECPMLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(ECPMLevel,map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the FULL_VIDEO source type to the framework for this worker.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The activity argument is not used, since the SDK ad was built with the worker's context.
     * rewardVideoAd is dereferenced without a check, so this must only be called after
     * loadAfterInit.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
