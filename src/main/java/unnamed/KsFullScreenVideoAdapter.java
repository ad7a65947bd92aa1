/*
 * Loads and shows a full-screen video ad through KsAdSDK and passes its load and playback events
 * on to the shared adListener. loadAd hands requestBidToken to runIfSdkReady. requestBidToken asks
 * the SDK load manager for an ad, using the scene from buildScene. Its load callback either keeps
 * the first ad in ksAd or moves on with loadNext and records a failure stat. doShow and
 * getAdvertisersInformation both rely on ksAd having been set by an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsRewardAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad, to the first list entry, and only when that entry is
     * non-null. It stays null until then, so doShow does nothing and getAdvertisersInformation
     * throws.
     */
    private KsFullScreenVideoAd ksAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestType) {
        // Every argument goes unchanged to KsRewardAdLoader. No state of this class is set here,
        // so ksAd starts out null.
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, requestType);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A method reference is passed instead of calling requestBidToken directly, so the request
        // runs only under whatever readiness condition runIfSdkReady applies.
        runIfSdkReady(this::requestBidToken);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The load request is asynchronous and this method returns before any callback below fires.
     * Results reach the rest of the program only through adListener, loadNext and loadFailStat.
     */
    private void requestBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String msg) {
                long startTime = System.currentTimeMillis();
                // The SDK error code and message are logged, then loadNext runs before
                // loadFailStat. The failure stat is the code and message joined into one string.
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725755L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725755L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first entry is used. A null list, an empty list or a null first entry
                // all go down the failure branch.
                if (list!=null && list.size()>0 && list.get(0)!=null){
                    ksAd = list.get(0);
                    // The ad's media extra info goes to applyPlacementRequestId before onAdLoaded
                    // fires, so the request id is already applied when listeners react to the
                    // load.
                    applyPlacementRequestId(ksAd.getMediaExtraInfo());
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    // This follows the same order as onError: loadNext first, then the failure
                    // stat, but with a fixed message and no code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725755L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All three checks must pass. If no ad is loaded, the ad reports it is no longer enabled,
        // or the activity is null, nothing is shown and no adListener callback fires.
        if (ksAd!=null && ksAd.isAdEnable() && activity!=null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // A new listener is attached on every doShow call just before showing. Each call
            // replaces the listener from any earlier call on the same ad.
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each adListener call is guarded, so a null adListener drops the event
                    // without failing playback.
                    if (adListener!=null)adListener.onAdClicked();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725755L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // On dismiss, reward finish is reported before closed, in that order. This
                    // happens on every dismiss, including one that follows onSkippedVideo.
                    if (adListener!=null)adListener.onRewardFinish();
                    if (adListener!=null)adListener.onAdClosed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725755L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    long startTime = System.currentTimeMillis();
                    // Playback errors are only logged with both SDK values. adListener is not
                    // told, so neither close nor failure is reported from here.
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+what+StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725755L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The end of playback is reported as onVideoFinish. Reward finish comes
                    // separately, on dismiss.
                    if (adListener!=null)adListener.onVideoFinish();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725755L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The start of video playback, not the page opening, is what this adapter
                    // reports as the ad being shown.
                    if (adListener!=null)adListener.onAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725755L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A skip is passed straight through. The later dismiss still calls
                    // onRewardFinish.
                    if (adListener!=null)adListener.onSkippedVideo();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725755L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Playback starts only after the listener is attached, so the first events are not
            // missed.
            ksAd.showFullScreenVideoAd(activity,config);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // This throws NullPointerException if no ad has loaded, which is why the method declares
        // Throwable.
        Class<? extends KsFullScreenVideoAd> adDataClass = ksAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses. It throws
        // NoSuchFieldException if that class lacks the field whose name StringDecoder.decode
        // returns.
        Field declaredField = adDataClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the field be read even if it is private.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo. A
        // null field value is returned as null.
        AdInfo info = (AdInfo) declaredField.get(ksAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
