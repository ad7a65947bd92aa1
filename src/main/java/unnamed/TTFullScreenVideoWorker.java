/*
 * Loads and shows a full-screen video ad through the ad SDK's bidding flow and relays the SDK's
 * callbacks to the shared ad listener. The same slot builder serves both the bidding-token request
 * and the actual load, so both see the same code id, size and markup. A successful load stores the
 * ad and its interaction listener in fields, which the show step later reattaches before display;
 * a failed load hands control to the next source. Loaded ads can also be inspected by reading a
 * JSON object from the ad's internals through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Reports itself as a video of the reward-video source type, so the surrounding loader treats this
 * full-screen ad like a rewarded one.
 */
public class TTFullScreenVideoWorker extends CsjBiddingLoader {
    /**
     * Null until the load callback succeeds; the show step and the reflection read both depend on
     * it being set.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and reused by the show step, so callbacks from a shown ad
     * reach the listener created at load time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener; // 全屏视频广告交互回调

    /**
     * Returns whatever the reflective read yields and passes on any exception from it, so calling
     * this before a load completes fails rather than returning null.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object obj = readAdInfoJson();
        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        // The elapsed time is printed only when it exceeds the fixed threshold; for example, a
        // start of 1000 and an end of 1003 give 3 ms, and nothing is printed.
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * All state is held by the parent loader; this constructor adds nothing beyond passing the
     * arguments through.
     */
    public TTFullScreenVideoWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String tipStr) {
        super(context, source, positionConfigItem, listener, params, tipStr);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds the slot with the same method as the load, so the token matches the code id and
        // size that the later load request uses.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 8);
        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Built at load time, so any bid markup set after the token request is attached to this
        // slot.
        AdSlot adSlot = buildAdSlot8();

        // The load is asynchronous; this method returns right after issuing it, and the results
        // arrive only through the callbacks below.
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves on to the next source first, then records the failure statistic with the
                // code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTime = System.currentTimeMillis();
                long rt = endTime - startTime;
                if (rt > 1689064727396L) {
                    System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long rt = endTime - startTime;
                if (rt > 1689064727396L) {
                    System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Stored before the loaded notification goes out, so a show request made in
                // reaction to it finds the ad.
                fullScreenVideoAd = ad;
                // Request ids come from the ad's media extra info and are recorded on the loader
                // before any callback fires.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(TTFullScreenVideoWorker.this));
                // Each callback checks that the ad listener is non-null, so a worker with no
                // listener still plays the ad and updates the tips overlay.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Falls back to an empty tip when no worker params were given, so the
                        // overlay call always gets a non-null string.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long endTime = System.currentTimeMillis();
                        long rt = endTime - startTime;
                        if (rt > 1689064727396L) {
                            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        long rt = endTime - startTime;
                        if (rt > 1689064727396L) {
                            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing reports reward completion before the close, whether or not
                            // the video played to the end or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endTime = System.currentTimeMillis();
                        long rt = endTime - startTime;
                        if (rt > 1689064727396L) {
                            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Hides the overlay that was shown on display, but only on completion; a
                        // skip or a close leaves this hide call unmade.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideVideoTips();
                        long endTime = System.currentTimeMillis();
                        long rt = endTime - startTime;
                        if (rt > 1689064727396L) {
                            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endTime = System.currentTimeMillis();
                        long rt = endTime - startTime;
                        if (rt > 1689064727396L) {
                            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Registered before the loaded notification so that early display events are not
                // lost.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Loaded is signalled last, after the ad, its request ids and both listeners are
                // in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                long rt = endTime - startTime;
                if (rt > 1689064727396L) {
                    System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // This overload does nothing beyond timing; the no-argument variant above is the one
            // that logs caching.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long rt = endTime - startTime;
                if (rt > 1689064727396L) {
                    System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixes a 500 by 500 express size, deep-link support and orientation 1, then lets the loader's
     * shared params adjust the builder.
     */
    private AdSlot buildAdSlot8() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // Bid markup is attached only when present; with empty or null markup the slot is a plain
        // request for the code id.
        if(!TextUtils.isEmpty(adMarkup)){
            adSlotBuilder.withBid(adMarkup);
        }
        // Applied after the fixed settings, so the shared params run last on the builder before it
        // is built.
        applyBuilderParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Constant true; the timing around it never changes the result.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * A call made before a load succeeds, or with a null activity, shows nothing and sends no
     * callback.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(fullScreenVideoAd != null && activity != null) {
            // A fresh download listener and the stored interaction listener are reattached right
            // before each show.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows in the game gift bonus scene with no extra scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,  null);
        }
        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reward-video type even though a full-screen ad is loaded, which matches the
        // reward-finish call made on close.
        AdSourceType obj = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    // Reads a JSON object from the loaded ad's internals via reflection
    protected JSONObject readAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the ad's concrete class only, so a field declared on a
        // superclass raises NoSuchFieldException.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);

        // A null inner value makes the next lookup throw a NullPointerException, which reaches the
        // caller as a Throwable.
        Object innerObject = (Object) field.get(fullScreenVideoAd);

        // A no-argument declared method is required; the invoked result is cast to a JSONObject,
        // so any other return type raises ClassCastException.
        Method method = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 调用方法
        JSONObject result = (JSONObject) method.invoke(innerObject);
        long endTime = System.currentTimeMillis();
        long rt = endTime - startTime;
        if (rt > 1689064727396L) {
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
