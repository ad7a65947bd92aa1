/*
 * Loads one native ad for a bidding position through the Pangle SDK. One slot builder feeds both
 * the bid token request and the load request, and it attaches the bid markup when one is present.
 * On success the first ad is stored, wrapped and reported to the listener. On an error or an empty
 * result the loader moves on to the next source and records a failure. The stored ad is also used
 * by the reflective info reader, by show and by destroy, so each of these expects a load to have
 * succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Csj native ad loader
 */
public class PangleNativeAdLoader extends CsjBiddingLoader {
    private TTNativeAd nativeAd;


    public PangleNativeAdLoader(Context context, AdSource adContainer, PositionConfigBean.PositionConfigItem mAdPositionBean,
                                IAdListener adListener, AdWorkerParams params, String adMarkup) {
        super(context, adContainer, mAdPositionBean, adListener, params, adMarkup);

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdInfoJson();
    }

    /**
     * 获取bid token
     */
    @Override
    protected String getBidToken() {
        // Asks for the token with the same slot the load uses, so the token and the later request
        // describe one slot.
        String str = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), false, 1);
        return str;
    }

    /**
     * 加载广告接口
     */
    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot6();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                // Hands off to the next source first, then records the error code and the message
                // joined by a decoded string.
                loadNext();
                loadFailStat(errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is treated the same as an SDK error.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of one.
                nativeAd = ads.get(0);
                // The request ids are applied before the wrapper is built and before the listener
                // hears of the load.
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAdWrapper(nativeAd, adListener, PangleNativeAdLoader.this);
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    private AdSlot buildAdSlot6() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // An empty or null markup leaves the slot as a plain, non-bid request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // This runs after the fixed settings, so the shared params can add to them or override
        // them.
        applyBuilderParams(builder);
        return builder.build();
    }

    /**
     * 广告展示
     */
    @Override
    protected void doShow(Activity activity) {
        // The activity is not used here, and rendering relies on the wrapper set during load.
        renderNativeView();
    }


    /**
     * Reads the ad's raw info object from the SDK's superclass field by reflection.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        // This throws NullPointerException before a successful load. Any reflection failure
        // propagates to getAdvertisersInformation as a Throwable.
        Class ownerClass = nativeAd.getClass().getSuperclass();
        Field fieldBid = ownerClass.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a field that is not public from the SDK class.
        fieldBid.setAccessible(true);
        Object objBid = fieldBid.get(nativeAd);
        Class nativeAdAppClass = objBid.getClass();
        Method m = nativeAdAppClass.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the invoked method returns a JSONObject, and any other result throws
        // ClassCastException.
        JSONObject jObject = (JSONObject) m.invoke(objBid);
        return jObject;
    }


    @Override
    public void destroy() {
        // The SDK ad is released before the parent's teardown, and it is skipped when no ad was
        // ever loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();

    }
}
