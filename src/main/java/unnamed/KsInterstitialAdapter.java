/*
 * Loads one interstitial ad through KsAdSDK and shows it on request. loadAd waits until the SDK is
 * ready, then asks the load manager for interstitial ads. On an error or an empty result it moves
 * on to the next layer and records the failure. On success it keeps the first ad and attaches a
 * listener that forwards clicks, shows, dismissals and skips to adListener. doShow and
 * getAdvertisersInformation both depend on that stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends KsRewardAdLoader {

    /**
     * Set only by a successful load, and stays null until then; doShow does nothing while it is
     * null.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Built once per successful load and kept so doShow can attach it again before each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String assetId){
        super(ctx, adSource, positonConfigItem, adListener, requestInfo, assetId);
    }

    /**
     * Builds the scene from the inherited builder and starts an asynchronous load. The result
     * arrives through exactly one of the error or load callbacks below.
     */
    private void requestBidToken() {
        KsScene scene = buildScene().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the SDK error code and message, moves on to the next layer, then records
                // the failure with the code and message joined.
                Logger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                //加载下一层
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRequestResult(int i) {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list counts as a failure, handled the same way as onError.
                if(list == null || list.size() == 0){
                    //加载下一层
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is used; any further ads in the list are ignored.
                ksInterstitialAd = list.get(0);
                applyPlacementRequestId(ksInterstitialAd.getMediaExtraInfo());

                // onPageDismiss, not onAdClosed, is what reports a close to adListener. The video
                // callbacks and onAdClosed only log.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onPageDismiss() {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedAd() {
                        Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                // The listener is attached before onAdLoaded is sent, so a show that starts from
                // that callback already reports events.
                ksInterstitialAd.setAdInteractionListener(interactionListener);

                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // The request is deferred until the SDK reports ready, rather than sent at once.
        runIfSdkReady(() -> requestBidToken());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a non-public template field of the ad's runtime class by reflection. This needs a
        // loaded ad, and a missing field throws to the caller.
        Field field = ksInterstitialAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ksInterstitialAd);

        AdInfo adInfo = null;
        // Returns null when the template is absent or has no entries; otherwise returns the first
        // AdInfo.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0)
        {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs both a loaded ad and an activity; otherwise the call does nothing.
        if(ksInterstitialAd != null && activity != null){
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
            ksInterstitialAd.setAdInteractionListener(interactionListener);
            // mutedConfig 0 keeps the SDK's default sound setting. 1 turns sound off, and any
            // other nonzero value, for example 2, turns it on.
            if (mutedConfig != 0) {
                playConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            ksInterstitialAd.showInterstitialAd(activity, playConfig);
        }
    }
}
