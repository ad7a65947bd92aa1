/*
 * Adapts a full-screen video ad from TTAdSdk to the shared bidding loader. getBidToken and loadAd
 * both build their request with buildAdSlot. A successful load stores the ad and an interaction
 * listener in two fields, and doShow reattaches both before showing. SDK callbacks are forwarded
 * to the IAdListener from the base class, with video tips shown on display and hidden when the
 * video completes. doShow and getExtraInfo only work after a successful load, since both read the
 * stored ad, and destroy drops it. Most methods and callbacks also time themselves and print the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Reports itself as an interaction source that is not a video, even though the SDK object it wraps
 * is a full-screen video ad.
 */
public class FullScreenVideoAdapter2 extends CsjBiddingLoader {
    /**
     * Set only in the load-success callback and cleared in destroy, so it is null before the first
     * successful load and after destroy.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so that doShow can attach the same callbacks again
     * right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String moduleAdConfigId) {
        super(ctx, adSource, positionConfigItem, adListener, params, moduleAdConfigId);
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // Uses the same buildAdSlot builder as loadAd, so the bid token and the later load
        // describe the same slot; the call runs synchronously and its elapsed time is measured
        // around it.
        String s = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The listener passed below is asynchronous, so loadAd returns before any result; its own
        // timing covers only issuing the request.
        TTAdNative adNat = createAdNative2();

        AdSlot adslot = buildAdSlot();
        adNat.loadFullScreenVideoAd(adslot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure the loader calls loadNext before loadFailStat, and the stat gets the
                // error code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long end = System.currentTimeMillis() - start;
                if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else is attached to it, because the setters
                // below and the later doShow all work through this field.
                fullScreenVideoAd = ad;
                // Passes the ad's media extra info to applyRequestIds so the request ids are
                // recorded as soon as the ad arrives.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // A download listener bound to this adapter is attached here and again in doShow,
                // so download events are reported whichever way the ad is shown.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // adListener may be null, so every forward to it is guarded, while the
                        // video tips below are still shown either way.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips text from params, or an empty string when params is null,
                        // which onVideoComplete hides again.
                        VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long end = System.currentTimeMillis() - start;
                        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis() - start;
                        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // On close, onRewardFinish is always sent before onAdClosed when a
                            // listener is present.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long end = System.currentTimeMillis() - start;
                        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tips are hidden only on completion, not on skip or close, so they stay
                        // up if the video ends another way.
                        VideoTipsController.getInstance(application).hideVideoTips();
                        long end = System.currentTimeMillis() - start;
                        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long end = System.currentTimeMillis() - start;
                        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows the ad
                // straight from that callback already gets the show, click and close events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                // The cached callbacks only log or time themselves. onAdLoaded has already been
                // sent on load, so a caller never waits for caching.
                Logger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis() - start;
                if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis() - start;
                if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        });

        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Without a loaded ad or an activity, nothing is shown and no callback fires, so the
        // caller gets no signal in that case.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter2.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene constant and a null scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is destroyed first, and then the ad reference is released so that a later
        // doShow does nothing.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // The fixed INTERACTION type is what the rest of the ad core uses to tell this source
        // apart from video sources.
        AdSourceType result = AdSourceType.INTERACTION;
        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // The result of getExtraInfo is returned directly, so any exception from it passes on to
        // the caller of this method.
        JSONObject result = getExtraInfo();
        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }


    // Reads the ad's extra info through reflection on an internal field of the loaded ad.
    protected JSONObject getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Requires a loaded ad. If fullScreenVideoAd is null, this throws a NullPointerException,
        // and a missing field or method throws a reflection exception. None of these is caught
        // here.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // Reads the private field's value from the ad so that a no-argument method can be called
        // on the inner object it holds.
        Object nativObject = field.get(fullScreenVideoAd);
        Method extraMethod = nativObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject, so a return of any other type fails
        // here with a ClassCastException.
        JSONObject result = (JSONObject) extraMethod.invoke(nativObject);

        long end = System.currentTimeMillis() - start;
        if (end > 1689064727395l) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

}
