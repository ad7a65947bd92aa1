/*
 * Loads a single draw-style video feed ad through the ad SDK for a bidding loader, wraps it for
 * the shared native-ad render path and shows it in a configured container. loadAd sends the slot
 * from buildAdSlot. On an error or an empty result it calls loadNext and records a failure. On
 * success it keeps the first ad, applies its request ids, builds nativeAdData and notifies
 * adListener. doShow and getExtraInfo read drawFeedAd, so a load must have succeeded before they
 * are called, and destroy frees the SDK ad before the parent cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ToutiaoDrawFeedAd extends CsjBiddingLoader {
    /**
     * Stays null until onDrawFeedAdLoad receives a non-empty list.
     */
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawFeedAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adMarkup) {
        super(context, sourceConfig, positionConfigItem, listener, params, adMarkup);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfo();
    }

    @Override
    protected String getBidToken() {
        // Built from the same buildAdSlot configuration that loadAd sends.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        return token;
    }

    @Override
    protected void loadAd() {

        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // The loader moves on to the next source first, then records the failure text,
                // which joins the SDK error code and message with a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty result is handled like an error: fall back to the next source
                // and record a failure.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, and any further ads in the list are ignored.
                drawFeedAd = list.get(0);
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is the object the parent's render path works from.
                nativeAdData = new CsjNativeAdWrapper(drawFeedAd, adListener,ToutiaoDrawFeedAd.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // The parent's wrapping is applied first, and a result that is already a DrawVideoAdRender
        // is returned unchanged so it is not wrapped a second time.
        render = super.wrapperRender(render);
        if (render instanceof DrawVideoAdRender) {
            return render;
        }
        // Without params or a banner container there is nowhere to attach a draw render, so the
        // parent's render stands.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            return render;
        }
        DrawVideoAdRender drawRender = new DrawVideoAdRender(application, container);
        if (params.getDrawVideoBtnColors() != null)
            drawRender.setButtonColors(params.getDrawVideoBtnColors());
        // A text color of 0 is treated as unset and leaves the render's default in place.
        if (params.getDrawVideoBtnTextColor() != 0)
            drawRender.setButtonTextColor(params.getDrawVideoBtnTextColor());
        return drawRender;
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity != null) {
            // A null activity skips binding the download activity, but the ad is still rendered.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    // Reads the SDK's internal JSON data from the loaded ad via reflection.
    protected JSONObject getExtraInfo() throws Throwable {
        // The field is looked up two levels above the SDK's concrete ad class, so a different SDK
        // class layout makes this throw NoSuchFieldException.
        Class cls = drawFeedAd.getClass().getSuperclass().getSuperclass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(drawFeedAd);
        // The method is found on the field value's runtime class and invoked with no arguments,
        // and a non-JSONObject result fails the cast.
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(obj);
        return jsonObject;
    }

    @Override
    public void destroy() {
        // The null check lets destroy run even when no ad was ever loaded.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }

}
