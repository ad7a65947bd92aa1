/*
 * Loads and shows one full-screen video ad through the SDK load manager and forwards its lifecycle
 * to the framework's IAdListener. loadAd waits for the SDK to be ready before it requests an ad.
 * On failure it hands off to the next source through loadNext and records the failure. On success
 * it stores the first returned ad, applies its request id and price, then signals onAdLoaded.
 * doShow plays only that stored ad, so it must follow a successful load, and
 * getAdvertisersInformation reads from the same stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public class KsFullScreenAd extends KsRewardAdLoader {
    /**
     * Set only by a successful load and null until then, so doShow does nothing and
     * getAdvertisersInformation cannot read from it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams requestParams, String adUnitId) {
        super(ctx, adSource, positionConfig, adListener, requestParams, adUnitId);
    }

    /**
     * Issues the load request with the scene from buildScene; the error and load callbacks either
     * move on to the next source or report the ad as loaded.
     */
    private void requestBidToken() {
        final KsLoadManager ksRewardVideoLoadManager = KsAdSDK.getLoadManager();
        ksRewardVideoLoadManager.loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Failure path: moves on to the next source first, then records the reason as the
                // code joined with the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first entry is treated like a load error;
                // only index 0 is used even when more ads come back.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    fullScreenAd = adList.get(0);
                    applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                    // eCPM is divided by 100 before it is stored, so 1500 becomes 15.0; zero or
                    // negative values leave the current price unchanged.
                    if(fullScreenAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenAd.getECPM()/100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                }
            }
        });
    }
    @Override
    protected void loadAd() {
        // Deferred until the SDK reports ready, so the request never runs before initialisation.
        runIfSdkReady(this::requestBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }


    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped without any callback when no ad is stored, the ad is no longer
        // enabled, or there is no activity.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // The listener is attached just before playback, so this show routes its events to
            // adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Dismissal is reported as the reward finishing, so onRewardFinish is
                        // always sent before onAdClosed.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }

                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Play errors are only logged; adListener is not told.
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The start of playback, not the page opening, is what marks the ad as
                        // shown.
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            // Forces portrait playback.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 表示沿用默认声音设置，1 表示静音
            if (mutedConfig != 0) {
                // Any non-zero value other than 1 turns sound on: 1 gives false (muted) and 2
                // gives true, while 0 skips this line and keeps the SDK default.
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取 SDK 内部的广告信息字段
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField finds a field declared on the ad's runtime class whether or not it is
        // public; setAccessible lifts the access check so field.get can read it.
        field.setAccessible(true);
        // The cast to AdInfo throws ClassCastException if the field holds another type, and that
        // exception leaves through the Throwable clause.
        AdInfo obj_model_InterstitialFeedAd = (AdInfo) field.get(fullScreenAd);
        return obj_model_InterstitialFeedAd;
    }
}
