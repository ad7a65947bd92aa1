/*
 * Loads one native ad through the com.qq.e native unified ad SDK and exposes it to the ad
 * framework as a loaded, showable, biddable source. loadAd builds a listener, creates a
 * NativeUnifiedAD (with a bid token when one is set) and asks for a single ad. On success the
 * first ad is kept in nativeUnifiedAd, its ECPM is applied and it is wrapped in GdtNativeAd2
 * before listeners are told. On failure the loader reports, logs and falls back through loadNext.
 * The bid, resume, destroy and extra-info methods all act on nativeUnifiedAd, so they do something
 * only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends RewardVideoLoader {

    /**
     * Returns the extra-info JSON read by extractExtraInfoJson, so it has the same precondition:
     * an ad must already be loaded, or the reflection chain throws.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long iv_time = System.currentTimeMillis();
        JSONObject jsonObject=null;
        jsonObject = extractExtraInfoJson();
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }



    public GdtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams,requestId);
    }

    /**
     * First ad from the latest successful load. It stays null until onADLoaded gets a non-empty
     * list and is not cleared on destroy.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    @Override
    protected void loadAd() {
        long iv_time = System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long iv_time = System.currentTimeMillis();
                // Failure path order: report, log code and message, hand over to the next source
                // with loadNext, then record a failure stat built from the code and message.
                sendReport("", 0, 3);
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long iv_nnm = System.currentTimeMillis() - iv_time;
                if(iv_nnm > 1689064727422L)
                {
                    System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                long iv_time = System.currentTimeMillis();
                // A null or empty list counts as no fill. It only calls loadNext, without the
                // failure report and stat that onNoAD sends.
                if (adList != null && !adList.isEmpty()) {
                    // Only the first element is used, matching the loadData(1) request below.
                    nativeUnifiedAd = adList.get(0);
                    // Price and request id are taken from the SDK ad before the wrapper is built
                    // and listeners are notified, so bidding sees them once the load is reported.
                    applyEcpm(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                    applyPlacementRequestId(nativeUnifiedAd.getExtraInfo());
                    VideoOption videooption = null;
                    // a non-zero config builds video options; 1 means muted
                    if (mutedConfig != 0) {
                        // Example: mutedConfig 1 gives muted true, 2 gives false, and 0 skips the
                        // builder so null options go to GdtNativeAd2.
                        boolean muted = mutedConfig == 1;
                        videooption = new VideoOption.Builder()
                                .setAutoPlayMuted(muted)
                                .setDetailPageMuted(muted)
                                .build();
                    }
                    nativeAdData = new GdtNativeAd2(nativeUnifiedAd, videooption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // loadSucceed is set before onAdLoaded fires, so a listener that checks load
                    // state sees the ad as ready.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long iv_nnm = System.currentTimeMillis() - iv_time;
                if(iv_nnm > 1689064727422L)
                {
                    System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD adManager;
        // A null or empty bidToken picks the plain constructor. Any other value is passed to the
        // SDK with the request.
        if (TextUtils.isEmpty(bidToken)) {
            adManager = new NativeUnifiedAD(application, positionId, listener);
        } else {
            adManager = new NativeUnifiedAD(application, positionId, listener, bidToken);
        }

        // Asks for one ad. The result arrives later through the listener, not through this call.
        adManager.loadData(1);
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long iv_time = System.currentTimeMillis();
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long iv_time = System.currentTimeMillis();
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long iv_time = System.currentTimeMillis();
        if(nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long iv_time = System.currentTimeMillis();
                    super.onAdShowed();
                    long iv_nnm = System.currentTimeMillis() - iv_time;
                    if(iv_nnm > 1689064727422L)
                    {
                        System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidWon() {
        long iv_time = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long iv_time = System.currentTimeMillis();
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long iv_time = System.currentTimeMillis();
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidResult(String winnerSourceType, int winnerPrice) {
        long iv_time = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            nativeUnifiedAd.sendLossNotification(winnerPrice, 1, winnerSourceType);
        }
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks three private fields by reflection. It needs nativeUnifiedAd to be non-null, throws if
     * any step yields null, and throws ClassCastException if the last value is not a JSONObject.
     */
    protected JSONObject extractExtraInfoJson() throws Throwable {
        long iv_time = System.currentTimeMillis();
        JSONObject extralInfo = null;

        // reads the extra info JSON through the SDK's internal fields
        Object nativeUnifiedADDataImpl = ReflectionUtil.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Second hop: a field of the object found in the first hop, looked up on that object's own
        // class.
        Object nativeADDataRef = ReflectionUtil.getFieldValue(nativeUnifiedADDataImpl, nativeUnifiedADDataImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass because getFieldValue is given that class
        // rather than the runtime class.
        extralInfo = (JSONObject) ReflectionUtil.getFieldValue(nativeADDataRef, nativeADDataRef.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727423L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extralInfo;
    }

}
