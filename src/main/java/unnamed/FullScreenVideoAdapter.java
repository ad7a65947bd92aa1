/*
 * Adapts the ByteDance open ad SDK's full-screen video ad to the CsjBiddingLoader flow. loadAd
 * builds a slot with buildAdSlot7 and requests a full-screen video. On success it stores the ad
 * and an interaction listener in fields that doShow later reattaches before showing on an
 * Activity. On failure it logs, moves on with loadNext and records a failure stat. getBidToken
 * reuses the same slot builder, and getAdvertisersInformation reads the loaded ad by reflection,
 * so showing and advertiser lookup both depend on a load having succeeded first.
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
 *
 * 穿山甲全屏视频代码位
 *
 */
public class FullScreenVideoAdapter extends CsjBiddingLoader {
    /**
     * Assigned only in onFullScreenVideoAdLoad, so it stays null until a load succeeds; doShow
     * skips showing while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created on each successful load; it forwards the SDK's show, click, close, completion and
     * skip events to adListener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context ,adSource,positionConfigItem,adListener,params,sceneAdId);
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis() ;
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sets the download listener and the interaction listener from the load step again before
     * showing. With no loaded ad or a null activity the call does nothing, and adListener gets no
     * callback.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis() ;
        if(fullScreenVideoAd != null && activity != null){
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Passes the GAME_GIFT_BONUS scene constant and a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports FULL_VIDEO as the source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis() ;
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Reads a declared field of the loaded ad's runtime class, then invokes a no-argument method
     * declared on that field's value and casts the result to JSONObject. With no ad loaded the
     * first step throws NullPointerException. A missing field or method, or a result that is not a
     * JSONObject, throws as well, and the throws Throwable clause passes every such error to the
     * caller.
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable{
        long startTime = System.currentTimeMillis() ;
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Required because getDeclaredField may return a non-public field; without this, field.get
        // would throw IllegalAccessException.
        field.setAccessible(true);
        Object mExtraEcpm = field.get(fullScreenVideoAd);
        // getDeclaredMethod sees only methods declared on that exact runtime class, not inherited
        // ones. The method is not made accessible, so invoke succeeds only if it is already
        // reachable from here.
        Method mGetMediaExtraInfo = mExtraEcpm.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject mediaExtraInfo = (JSONObject) mGetMediaExtraInfo.invoke (mExtraEcpm);
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    /**
     * Returns the reflective JSON from getMediaExtraInfo2 unchanged, and any exception it raises
     * propagates from here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis() ;
        JSONObject mediaExtraInfo = getMediaExtraInfo2();
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis() ;
        // Builds the same slot loadAd would use, so the token matches the later bid request. The
        // boolean and the 8 are passed to getBiddingToken as given.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7() , true ,8);
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * The request is asynchronous: this method returns right after loadFullScreenVideoAd, and
     * results arrive later through the anonymous listener.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis() ;
        AdSlot adSlot = buildAdSlot7();
        TTAdNative adNativeLoader = createAdNative2();
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis() ;
                // The log line joins the scene id, the position id, the error code and the
                // message.
                Logger.error(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before loadFailStat, so the next source is started before this
                // failure is recorded. The stat receives the code and message joined into one
                // string.
                loadNext();
                loadFailStat(i+ StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                long elapsed = System.currentTimeMillis() - startTime ;
                if(elapsed > 1689064727394L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis() ;
                Logger.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime ;
                if(elapsed > 1689064727394L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis() ;
                long elapsed = System.currentTimeMillis() - startTime ;
                if(elapsed > 1689064727394L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis() ;
                Logger.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Uses the SDK's public getMediaExtraInfo map, unlike getMediaExtraInfo2, which
                // goes through reflection.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis() ;
                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null, an empty string is passed as the tips text.
                        VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime ;
                        if(elapsed > 1689064727394L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis() ;
                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime ;
                        if(elapsed > 1689064727394L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis() ;
                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish fires on every close before onAdClosed, whether the
                            // video completed or was skipped, since nothing here checks which
                            // happened.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime ;
                        if(elapsed > 1689064727394L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis() ;
                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tips shown in onAdShow are hidden here, on completion; the skip and
                        // close callbacks do not touch them.
                        VideoTipsController.getInstance(application).hideVideoTips();
                        long elapsed = System.currentTimeMillis() - startTime ;
                        if(elapsed > 1689064727394L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis() ;
                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Skips are only forwarded; no completion or reward call is made at
                            // this point.
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime ;
                        if(elapsed > 1689064727394L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Fired last, after both listeners are attached to the ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime ;
                if(elapsed > 1689064727394L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets positionId as the code id, a 500 by 500 express size, deep-link support and vertical
     * orientation. applyBuilderParams runs after these settings and before build, so it works on a
     * builder that already has them.
     */
    private AdSlot buildAdSlot7() {
        long startTime = System.currentTimeMillis() ;
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500,500).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty is true for both null and "". In either case no bid markup is attached
        // and the slot makes a plain, non-bidding request.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        applyBuilderParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime ;
        if(elapsed > 1689064727394L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

}
