/*
 * Loads one Kuaishou feed ad through the KsAdSDK load manager and shows its view inside the banner
 * container from the worker params. loadAd builds the scene, sized to the container width when it
 * is known, and defers the request until the SDK is ready. On success, the load callback keeps the
 * first ad and mutes its video. It then attaches an interaction listener that forwards clicks,
 * shows and dislikes to adListener, and reports the load. On an error or an empty result, it moves
 * on to the next source and records a failure. doShow needs a prior successful load, and
 * getAdvertisersInformation reads the ad's internal AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFeedAdWorker extends KsRewardAdLoader {
    /**
     * Set only by a successful load callback, so it stays null until then and doShow does nothing
     * while it is null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can reattach the same listener just before adding the view.
     */
    private KsFeedAd.AdInteractionListener mAdInteractionListener;

    public KuaishouFeedAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem requestPSItem,
                                IAdListener adListener, AdWorkerParams params, String innerRequestId) {
        super(ctx, loader, requestPSItem, adListener,params,innerRequestId);
    }



    @Override
    protected void loadAd() {
        KsScene.Builder kuaishouScene = buildScene();
        kuaishouScene.adNum(1);
        if(params != null && params.getBannerContainer() != null) {
            int adWidth = params.getBannerContainer().getWidth();
            // A container that has not been laid out yet reports width 0, and in that case the
            // scene keeps whatever width buildScene gave it.
            if(adWidth != 0) {
                kuaishouScene.width(adWidth);
            }
        }

        // The builder is captured here and built only when the deferred call actually runs.
        runIfSdkReady(() -> loadFeedAd(kuaishouScene));
    }

    private void loadFeedAd(KsScene.Builder kuaishouScene) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(kuaishouScene.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                // Falls through to the next source first, then records the code and message as the
                // failure reason.
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{})+ msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> feedAds) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all take the failure branch
                // below.
                if (feedAds != null && feedAds.size()>0 && feedAds.get(0) != null) {
                    // only the first returned ad is used
                    feedAd = feedAds.get(0);
                    applyPlacementRequestId(feedAd.getMediaExtraInfo());
                    feedAd.setVideoSoundEnable(false);
                    mAdInteractionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                            if(adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                            if(adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                            // A dislike is reported to the host as a close.
                            if(adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };
                    feedAd.setAdInteractionListener(mAdInteractionListener);

                    // onAdLoaded fires only after the listener is attached, so a show triggered
                    // from that callback already forwards events.
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check keeps a repeated doShow from adding a view that is already attached,
        // which addView would reject with an IllegalStateException.
        if(feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null
                && params != null && params.getBannerContainer() != null) {
            feedAd.setAdInteractionListener(mAdInteractionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws NullPointerException if no ad has loaded, and NoSuchFieldException if the ad
        // class lacks the named field.
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The cast assumes the field holds an AdInfo, otherwise a ClassCastException reaches the
        // caller.
        AdInfo adInfo = (AdInfo) field.get(feedAd);
        return adInfo;
    }
}
