/*
 * Loads one Sigmob native feed ad for a placement and passes it into the shared ad pipeline.
 * loadAd builds a WindNativeUnifiedAd for positionId and loads it. On success it wraps the first
 * returned WindNativeAdData in a WindNativeAdView, stores that in the inherited nativeAdData and
 * notifies adListener. An SDK error or an empty result calls loadNext and records a failure stat.
 * doShow needs a successful load first, because it casts nativeAdData and builds its media view
 * before rendering; resume and stop drive video playback on the held ad, and destroy releases both
 * SDK objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class WindNativeAdLoader extends AbstractSigmobAdLoader {

    /**
     * First ad from the latest successful load. It stays null until onAdLoad gets a non-empty
     * list, which is why onResume, onStop and destroy check it before use.
     */
    private WindNativeAdData nativeAd;
    /**
     * SDK loader kept so destroy can release it; each loadAd call replaces it with a new instance.
     */
    private WindNativeUnifiedAd unifiedAd;

    public WindNativeAdLoader(Context context, AdSource sceneAdConfigBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, sceneAdConfigBean, positionConfigItem, loadListener, adWorkerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports this source to the base class as a feed ad.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request carries the placement id and the user id from makeRewardCallbackUserid; the
        // third argument is passed as null.
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // On an SDK error, loadNext is called first, then the failure stat is recorded
                // with the error object's string form as the reason.
                loadNext();
                loadFailStat(String.valueOf(windAdError));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                long startTime = System.currentTimeMillis();
                // Only index 0 is used, and any further ads in the list are ignored. A null or
                // empty list takes the same path as onAdError: loadNext, then a failure stat.
                if (list != null && list.size() > 0){
                    nativeAd = list.get(0);
                    // nativeAdData is inherited, and doShow casts it back to WindNativeAdView, so
                    // it must be set to this type here.
                    nativeAdData = new WindNativeAdView(nativeAd, adListener);
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // A token load runs only in bidding mode with a non-empty bidToken. For example, bidding
        // mode with bidToken "" or null falls through to the plain loadAd().
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            unifiedAd.loadAd(bidToken);
        }else{
            unifiedAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        //将样式渲染为mediaView
        ((WindNativeAdView) nativeAdData).buildMediaView(activity);
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeView) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the given render unchanged, with no extra wrapping.
        return nativeView;
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // Base resume handling runs first, then video playback resumes if an ad is held.
        super.onResume();
        if (nativeAd != null){
            nativeAd.resumeVideo();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onStop() {
        long startTime = System.currentTimeMillis();
        super.onStop();
        if (nativeAd != null){
            // Pauses the ad's video when the host stops; nothing happens if no ad has loaded.
            nativeAd.pauseVideo();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first, then the ad data, then the loader. Each is null-checked because
        // destroy can run before or without a successful load.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
