/*
 * Loads one Kuaishou draw ad through the KsAdSDK load manager, reusing setup, scene building and
 * fallback from KsRewardAdLoader. loadAd defers to requestBidToken until the SDK is ready; a
 * failed or empty result calls loadNext and records a load failure, while success stores the first
 * ad and its interaction listener in fields. doShow relies on those fields, so it only acts after
 * a successful load, and getAdvertisersInformation reads the loaded ad's template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdLoader extends KsRewardAdLoader {
    /**
     * Set only in onDrawAdLoad; while null, doShow does nothing and getAdvertisersInformation
     * fails on getClass, so both depend on a completed load.
     */
    private KsDrawAd drawAd;
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdLoader(Context ctx, AdSource adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String appName) {
        super(ctx, adRequest, positionConfigItem, adListener, params, appName);
    }

    private void requestBidToken() {
        // The request comes from the parent's buildScene, and the outcome is delivered to exactly
        // one of the two callbacks below.
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int code, String msg) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                // The recorded failure reason combines the SDK's numeric code with its message.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first ad is used; a null list, an empty list or a null first element is
                // treated like onError, minus the code.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                drawAd = list.get(0);
                // Passes the ad's media extra info to the parent so the placement request id
                // follows this ad.
                applyPlacementRequestId(drawAd.getMediaExtraInfo());
                // Kept in a field so doShow can attach it again at show time; the video callbacks
                // only log, while click and show are forwarded.
                interactionListener = new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayPause() {

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayResume() {

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayEnd() {

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayError() {

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so events reach the caller only when one was
                        // supplied.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                };
                drawAd.setAdInteractionListener(interactionListener);
                // onAdLoaded fires after the listener is attached, so a show started from this
                // callback still reports clicks and impressions.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // runIfSdkReady from the parent holds the request until the SDK reports ready.
        runIfSdkReady(this::requestBidToken);
    }
    @Override
    public boolean isSupportCalculateECPM() {
        // Declares that this loader supports eCPM calculation.
        return true;
    }
    @Override
    protected void doShow(Activity activity) {
        // Requiring the draw view to have no parent stops the same view being added twice, which
        // ViewGroup.addView rejects; nothing is shown without a banner container.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null
                && params != null && params.getBannerContainer() != null) {
            drawAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class clsz = drawAd.getClass();
        Field declaredField = clsz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the ad template is held in a private field of the SDK's draw ad
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate)declaredField.get(drawAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo of the template, or null when the template is missing or its
        // list is empty.
        if(adTemplate !=null && adTemplate.adInfoList.size() > 0){
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;

    }
}
