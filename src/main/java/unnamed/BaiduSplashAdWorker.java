/*
 * Wraps a Baidu splash ad in the base worker's load, show and bidding lifecycle. loadAfterInit
 * builds screen-sized request parameters, creates the SplashAd with a listener and starts loading.
 * The listener reports load failure, readiness, show, click and dismiss to adListener and, on
 * failure, moves on to the next source. doShow later puts the ad into the container from params.
 * onAdPresent and biddingECPMLoss tell the SDK whether its bid won or lost, and destroy releases
 * the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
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
 * 百度开屏
 */
public class BaiduSplashAdWorker extends BaseAdWorker {

    /**
     * Null until loadAfterInit runs; onAdPresent, biddingECPMLoss and destroy check for that
     * before using it.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    public BaiduSplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneId);
    }

    @Override
    protected void loadAfterInit() {
        // Sizes come from the current configuration in dp, so a 392 by 850 dp screen requests
        // width 392 and height 850.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp);
        builder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // onADLoaded does nothing, so readiness is signalled only from onAdCacheSuccess, once the
        // ad is cached and can be shown.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdFailed(String s) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure is recorded and the next source is tried; adListener is not told
                // about the failure here.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdCacheSuccess() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBiddingMode()){
                    // The price is stored before adListener.onAdLoaded, so anything comparing
                    // sources when it hears of the load already sees this ad's ECPM.
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onLpClosed() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdPresent() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                //调用win通知
                if (splashAd != null) {
                    Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    // The win is reported when the ad is actually shown, using the same ECPM level
                    // the SDK gave for this ad.
                    splashAd.biddingSuccess(splashAd.getECPMLevel()); // 告知百度sdk，已正常曝光此条广告
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }
        });

        // The app sid is set after construction but before load, so the request is made with it.
        splashAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());

        splashAd.load();
    }

    /**
     * Two field reads are chained: a field of splashAd is cast to the SDK's internal type, then a
     * field of that is returned. Any reflection failure propagates through the throws clause.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        // reads the SDK's internal ad object through its private fields
        return ReflectUtils.reflect((com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base loss handling runs first. Then, only if an ad was created, the SDK gets the price
        // from getEcpmStatus and a stat map built from the winning loader.
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String ecpmCents = getEcpmStatus();
            HashMap map = buildStatMap(adLoader);
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCents + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            splashAd.biddingFail(ecpmCents, map);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container nothing is shown: the message is logged and toasted, and adListener
        // is not notified.
        if (params.getBannerContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.error(AD_LOG_TAG, msg);
            debugToast(msg);
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the SDK ad is destroyed only if loadAfterInit created it.
        super.destroy();
        if (splashAd != null){
            splashAd.destroy();
        }
    }
}
