/*
 * Loads one native feed ad through the ad SDK for a bidding loader, wraps it as nativeAdData and
 * shows it through the parent's interaction rendering. createAdSlot builds the request used for
 * both the bid token and the load. It adds the bid markup when present, then the parent's builder
 * params. Errors and empty results call loadNext and record a failure, and success keeps the first
 * ad, applies its request ids and notifies adListener. getExtraInfo and destroy read nativeAd,
 * which is set only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAd extends CsjBiddingLoader {
    /**
     * Stays null until onNativeAdLoad receives a non-empty list.
     */
    private TTNativeAd nativeAd;

    public ToutiaoNativeAd(Context context,
                           AdSource sourceConfig,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener,
                           AdWorkerParams params,
                           String adMarkup) {
        super(context, sourceConfig, positionConfigItem, listener, params, adMarkup);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfo();
    }

    @Override
    protected String getBidToken() {
        // Uses a slot built the same way as the one loadAd sends.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 2);
        return token;
    }

    @Override
    protected void loadAd() {
        createAdNative2().loadNativeAd(createAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // The loader moves on to the next source, then records the error code and message
                // joined by a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list is handled like an error: fall back and record a failure.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are ignored.
                nativeAd = list.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAdWrapper(nativeAd, adListener,ToutiaoNativeAd.this);

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is handed straight to the parent's interaction rendering, with no null
        // check here.
        renderNativeInteraction(activity);
    }

    private AdSlot createAdSlot() {
        // Requests exactly one ad with deep links supported and a 600 by 257 accepted image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // TextUtils.isEmpty is true for both null and empty markup, so only a real markup turns
        // this into a bid request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The parent's params are applied last, so any setting they make comes after the defaults
        // above.
        applyBuilderParams(builder);
        AdSlot adSlot = builder.build();

        return adSlot;
    }

    // Reads the SDK's internal JSON data from the loaded ad via reflection.
    protected JSONObject getExtraInfo() throws Throwable {
        // Only one superclass level is climbed here, while the draw ad climbs two. A changed SDK
        // class layout throws NoSuchFieldException.
        Class cls = nativeAd.getClass().getSuperclass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(nativeAd);
        // The method is invoked with no arguments on the field value's runtime class. A null field
        // value or a non-JSONObject result throws.
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(obj);
        return jsonObject;
    }

    @Override
    public void destroy() {
        // The null check lets destroy run even when loading never succeeded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

}
