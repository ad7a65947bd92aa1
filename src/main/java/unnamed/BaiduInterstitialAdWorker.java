/*
 * Wraps the SDK's ExpressInterstitialAd so it runs inside the shared ad-worker lifecycle of the
 * base class. loadAfterInit creates the SDK ad in the expressAd field, registers a listener and
 * starts the load. The listener forwards clicks, closes and exposures to adListener, and sends
 * load failures to the failure statistics and then to loadNext. Load success is reported only from
 * onVideoDownloadSuccess, which also records the bidding price. doShow, biddingECPMLoss and
 * getAdObject all act on expressAd, so loadAfterInit has to run before any of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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
 * application, positionId, adListener, AD_LOG_TAG and the stat, bidding and show-failure helpers
 * used below are inherited from BaseAdWorker, not declared here.
 */
public class BaiduInterstitialAdWorker extends BaseAdWorker {

    /**
     * Returns the base-class answer unchanged; this worker adds nothing to the eCPM support check.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long times = System.currentTimeMillis() - currentTimeMillis;
        if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isSupportCalculateECPM;
    }

    /**
     * Stays null until loadAfterInit runs; doShow and biddingECPMLoss check for null, but
     * getAdObject does not.
     */
    private ExpressInterstitialAd expressAd;
    /**
     * Only passes everything to the base class; no SDK object is created until loadAfterInit.
     */
    public BaiduInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String flowId) {
        super(ctx, adSource, positionConfigItem, adListener,adWorkerParams, flowId);
    }
    /**
     * The listener and request parameters are both set before load() is called, so every callback
     * of this load reaches the handlers below.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Built with the inherited application context rather than the ctx passed to the
        // constructor, and bound to this worker's positionId.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The app sid comes from the global AdConfig singleton, so it must be configured before
        // any Baidu load starts.
        expressAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forwarding call below is guarded.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int error, String failReason) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(error, failReason);
                loadNext();
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int error, String failReason) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(error, failReason);
                loadNext();
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposureFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Reported as a show failure with code -100, the same code doShow uses when the ad
                // is not ready.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                if (isBiddingMode()) {
                    double price = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                if (adListener != null) {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long times = System.currentTimeMillis() - currentTimeMillis;
                if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // The request parameters come from the base-class builder and must be attached before
        // load().
        expressAd.setRequestParameters(buildRequestParameters().build());
        // The result arrives later through the listener callbacks registered above, not as a
        // return value.
        expressAd.load();
        long times = System.currentTimeMillis() - currentTimeMillis;
        if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reaches two levels into private SDK fields to return the underlying ad object. ReflectUtils
     * throws when a named field is missing, which the throws Throwable clause passes up to the
     * caller. expressAd must already exist.
     */
    @Override
    protected Object getAdObject() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a private field of the SDK ad, then a private field of that object
        Object innerObject = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long times = System.currentTimeMillis() - currentTimeMillis;
        if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (expressAd != null) {
            String token = getEcpmStatus();
            HashMap<String, Object> map = buildStatMap(adLoader);
            // Logs the source type, positionId, token and stat map that are about to be sent with
            // biddingFail.
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            expressAd.biddingFail(token, map);
        }
        long times = System.currentTimeMillis() - currentTimeMillis;
        if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long times = System.currentTimeMillis() - currentTimeMillis;
        if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType  = AdSourceType.INTERACTION;
        long times = System.currentTimeMillis() - currentTimeMillis;
        if(times > 1689064726215L)System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSourceType;
    }
}
