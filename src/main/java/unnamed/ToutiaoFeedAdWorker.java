/*
 * Loads one native feed ad through the ad SDK, shows it, and can expose that ad's raw data as
 * JSON. A single slot builder serves both the bidding token request and the load request, so both
 * describe the same slot and carry the bid markup when one is set. The load is asynchronous: the
 * listener keeps the first returned ad in feedAd, wraps it for display and reports success, while
 * an error or empty result passes control to the next source. getRawJson, and so
 * getAdvertisersInformation, needs a loaded ad, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoFeedAdWorker extends CsjBiddingLoader {

    /**
     * Set only in onFeedAdLoad and cleared only in destroy, so it is null before the first
     * successful load and after destroy.
     */
    private TTFeedAd feedAd;
    /**
     * Returns getRawJson's object unchanged; any reflection failure there reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long curTime = System.currentTimeMillis();
        JSONObject jSONObject = getRawJson();
        long elapsedTime = System.currentTimeMillis() - curTime;
        if (elapsedTime > 1689064727397L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
    public ToutiaoFeedAdWorker(Context context, AdSource channelConfig, PositionConfigBean.PositionConfigItem appPosId,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, channelConfig, appPosId, adListener, adWorkerParams, sceneId);
        // Because this is set here, every slot built by buildAdSlot2 asks for render control
        // unless a later step clears the flag.
        renderControlEnabled = true;
    }

    /**
     * Builds a fresh slot on each call, shared by getBidToken and loadAd, requesting one ad with a
     * 640 by 320 image size.
     */
    private AdSlot buildAdSlot2() {
        long curTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        applyBuilderParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // TextUtils.isEmpty treats null and "" alike, so with no markup the slot is a plain
        // request without a bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot build = builder.build();
        long elapsedTime = System.currentTimeMillis() - curTime;
        if (elapsedTime > 1689064727397L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected String getBidToken() {
        long curTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false,
                5);
        long elapsedTime = System.currentTimeMillis() - curTime;
        if (elapsedTime > 1689064727397L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long curTime = System.currentTimeMillis();
        TTAdNative adNativeLoader = createAdNative2();
        adNativeLoader.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long curTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s
                );
                // Moves on to the next source before recording the failure, which is logged as the
                // error code joined to the message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsedTime = System.currentTimeMillis() - curTime;
                if (elapsedTime > 1689064727397L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long curTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list counts as no fill: the next source is tried, but no failure
                // stat is recorded and onAdLoaded is not called.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsedTime = System.currentTimeMillis() - curTime;
                    if (elapsedTime > 1689064727397L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept and wrapped; request ids come from that same ad's
                // media extra info.
                feedAd = list.get(0);
                nativeAdData = new CsjNativeAdWrapper(feedAd, adListener, ToutiaoFeedAdWorker.this);
                applyRequestIds(list.get(0).getMediaExtraInfo());

                // The wrapper is assigned before this call, so a listener reacting to onAdLoaded
                // can already use nativeAdData.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsedTime = System.currentTimeMillis() - curTime;
                if (elapsedTime > 1689064727397L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsedTime = System.currentTimeMillis() - curTime;
        if (elapsedTime > 1689064727397L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long curTime = System.currentTimeMillis();
        // The activity argument is not used; display goes through renderNativeView alone.
        renderNativeView();
        long elapsedTime = System.currentTimeMillis() - curTime;
        if (elapsedTime > 1689064727397L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    // Reads the ad's internal data object by reflection and asks it for its JSON form.
    protected JSONObject getRawJson() throws Throwable {
        long curTime = System.currentTimeMillis();
        String filedName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDeclaredField sees only fields declared in that exact class, so the lookup targets
        // the superclass of the ad's runtime class; a null feedAd throws NullPointerException
        // here.
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(filedName);
        field.setAccessible(true);
        Object object = field.get(feedAd);
        // Looked up with no parameter types, so it must be a no-argument method; a result that is
        // not a JSONObject fails the cast.
        Method  method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(object);
        long elapsedTime = System.currentTimeMillis() - curTime;
        if (elapsedTime > 1689064727397L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long curTime = System.currentTimeMillis();
        // The parent is destroyed first; the ad is then released and nulled so a repeated destroy
        // skips it.
        super.destroy();

        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsedTime = System.currentTimeMillis() - curTime;
        if (elapsedTime > 1689064727397L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
