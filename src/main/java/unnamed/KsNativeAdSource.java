/*
 * Adapts a native ad source to the surrounding ad framework by loading one native ad through the
 * KsAdSDK load manager. loadAd passes requestBidToken to runIfSdkReady, which builds a scene and
 * starts an asynchronous native ad load. On success the first ad is stored, wrapped into the
 * inherited nativeAdData and reported to adListener. On error or an empty result it moves on with
 * loadNext and records a failure stat. Showing and advertiser lookup both rely on the stored ad,
 * so they work only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdSource extends KsRewardAdLoader {
    /**
     * Set only in the load callback, so it stays null until an ad has arrived.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener pAdWorkerListener, AdWorkerParams pRequestParameter, String realRequestId) {
        super(context, adSource, positionConfigItem, pAdWorkerListener, pRequestParameter, realRequestId);
    }

    private void requestBidToken() {
        long startTime = System.currentTimeMillis();
        KsScene scene = buildScene().build();
        // The call returns at once, and the result arrives later through one of the callbacks
        // below.
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // loadNext runs before the failure stat is recorded, so the next source is
                // requested first.
                loadNext();
                // The failure text is the numeric code, then a decoded separator, then the SDK
                // message.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725756L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long startTime = System.currentTimeMillis();
                // Only the first ad is used; a null list, an empty list or a null first entry all
                // take the same failure path as onError.
                if(list!=null && !list.isEmpty() && list.get(0) != null){
                    nativeAd = list.get(0);
                    // The request id is applied before the wrapper is built and before any
                    // listener hears of the load.
                    applyPlacementRequestId(nativeAd.getMediaExtraInfo());
                    nativeAdData = new KsNativeAdWrapper(nativeAd, adListener);
                    // With a null listener the ad is still stored and wrapped, but no one is told
                    // it loaded.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725756L) {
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
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // requestBidToken is passed rather than called, so runIfSdkReady decides when the load
        // starts.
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
        // Reports eCPM support unconditionally for this source.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is not used; showing delegates to the inherited renderNativeView.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the concrete native ad class by reflection; a null nativeAd or a
        // missing field throws, and the error goes to the caller.
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // A value of another type makes this cast throw ClassCastException.
        AdInfo adInfo = (AdInfo) field.get(nativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }


}
