/*
 * Loads, shows and describes a Pangle (穿山甲) full-screen video ad for one ad position, on top of
 * the bidding flow of CsjBiddingLoader. getBidToken asks the SDK for a bidding token, and loadAd
 * then requests the ad; both use the slot from buildAdSlot. On success the ad is stored and an
 * interaction listener is attached that forwards show, click, close, complete and skip events to
 * adListener. doShow can only display something after that success callback has stored the ad.
 * getAdvertisersInformation reads extra ad data from the loaded ad through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲FullScreenVideoAdWorker
 */
public class FullScreenVideoAdWorker extends CsjBiddingLoader {
    /**
     * Null until onFullScreenVideoAdLoad stores the loaded ad. doShow and getExtraJson both read
     * it, so they depend on a successful load having happened first.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept in a field so that doShow can attach the same listener again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments pass straight to CsjBiddingLoader; this class adds no setup of its own.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adConfig, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillisStart = System.currentTimeMillis();
        // Delegates to getExtraJson, so any reflection failure or missing ad propagates as a
        // Throwable to the caller.
        JSONObject extraJson = getExtraJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
        // Elapsed time is printed only when it exceeds this fixed threshold; every method and
        // callback below repeats this measure-and-compare pattern around its body.
        if (elapsed > 1689064727398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillisStart = System.currentTimeMillis();
        // The token is requested for a slot from buildAdSlot, the same builder loadAd uses, so the
        // bid and the later load describe the slot in the same way.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
        if (elapsed > 1689064727398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillisStart = System.currentTimeMillis();

        // The ad native instance comes from createAdNative2 in the parent loader; this class only
        // consumes it.
        TTAdNative ttAdNative = createAdNative2();
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = buildAdSlot();
        //step5:请求全屏视频广告，在回调中处理加载结果
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillisStart = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On a failed load, the next ad source is started with loadNext before the failure
                // is recorded through loadFailStat with the code and message joined into one
                // string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                if (elapsed > 1689064727398L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillisStart = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else because applyRequestIds, the download
                // listener and later doShow all work on this field.
                fullScreenVideoAd = ad;
                // Request ids are taken from the media extra info the SDK attached to this
                // specific loaded ad.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events for app-install ads go to AppDownloadListener, which receives
                // this worker as its owner.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdWorker.this));

                // Each SDK event in this listener is logged and then forwarded to adListener.
                // Forwarding is skipped when adListener is null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long currentTimeMillisStart = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        // Video tips are shown as soon as the ad appears. When params is null, an
                        // empty string is passed instead of tips text.
                        VideoTipsController.getInstance(application).showVideoTips(null != params ? params.getVideoTips() : "");

                        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                        if (elapsed > 1689064727398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillisStart = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                        if (elapsed > 1689064727398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillisStart = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            // A full-screen video has no separate reward event here, so closing is
                            // reported to the listener as a reward finish first, followed by the
                            // close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                        if (elapsed > 1689064727398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillisStart = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        // Completing the video hides the tips that onAdShow displayed.
                        VideoTipsController.getInstance(application).hideVideoTips();

                        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                        if (elapsed > 1689064727398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillisStart = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                        if (elapsed > 1689064727398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener is attached before onAdLoaded fires, so a show triggered from
                // inside that callback already has its event forwarding in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (null != adListener) {
                    // Loaded is signalled only after the ad, request ids and listeners are all set
                    // up.
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                if (elapsed > 1689064727398L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillisStart = System.currentTimeMillis();

                // The no-argument cached callback only logs. The overload below that receives the
                // ad does nothing beyond the timing check.
                Logger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                if (elapsed > 1689064727398L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillisStart = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
                if (elapsed > 1689064727398L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
        if (elapsed > 1689064727398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillisStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
        if (elapsed > 1689064727398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the parent loader treats every ad from this worker as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillisStart = System.currentTimeMillis();
        // If no ad has loaded yet or the activity is null, nothing is shown and no listener
        // callback is fired.
        if (null != fullScreenVideoAd && activity != null) {
            //step6:在获取到广告后展示
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
        if (elapsed > 1689064727398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getExtraJson() throws Throwable {
        long currentTimeMillisStart = System.currentTimeMillis();
        // Looks up a declared field of the SDK ad object by name, via the class's
        // getDeclaredField. This throws NoSuchFieldException if the ad class has no such field,
        // and NullPointerException if no ad has loaded yet.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object adData = field.get(fullScreenVideoAd);
        // getDeclaredMethod finds a parameterless method declared on the runtime class of the
        // field value. Any invocation error surfaces as a Throwable.
        Method method = adData.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the method returns something other than a
        // JSONObject. A null return passes through as null.
        JSONObject extraJson = (JSONObject) method.invoke(adData);
        long elapsed = System.currentTimeMillis() - currentTimeMillisStart;
        if (elapsed > 1689064727398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return extraJson;
    }
}
