/*
 * Loads one feed ad through the Baidu native SDK and feeds it into the shared ad-worker flow.
 * loadAfterInit requests ads sized to the app screen width. On success the first response is kept
 * in nativeResponse, wrapped as nativeAdData, its video material is preloaded, and the listener is
 * told the ad loaded. Every failure or empty result records a failure stat and falls through to
 * loadNext. In bidding mode the response's ECPM level sets the source price, a lost auction
 * reports biddingFail, and showing the ad reports biddingSuccess.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends BaseAdWorker {
    @Override
    public boolean isSupportCalculateECPM() { long startTime=java.lang.System.currentTimeMillis();try { return super.isSupportCalculateECPM();}finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
    /**
     * Holds the first response from the latest successful load and stays null until then, which is
     * why the bidding callbacks check it before use.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String adContainerId) {
        super(ctx, adSource, positionConfigItem,  adListener, params, adContainerId);
        // One manager is built per worker from the base class's positionId and reused for every
        // load.
        nativeManager = new BaiduNativeManager(ctx, positionId,true);
    }

    @Override
    protected void loadAfterInit() { long startTime=java.lang.System.currentTimeMillis();try {
        // The request height is this width divided by about 16/9, truncated by the int cast, so a
        // 1080-pixel width asks for a height of 607.
        int width = ScreenUtils.getAppScreenWidth();
        // 16:9 area across the full screen width
        RequestParameters requestParameters = buildRequestParameters().
                setWidth(width).setHeight((int) (width / 1.7777778f))
                .build();

        // The app sid is read from the global AdConfig and set again on each load, before
        // loadFeedAd is called.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) { long startTime=java.lang.System.currentTimeMillis();try {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list is handled like an SDK failure: a stat is recorded, the
                // next source is tried, and nativeResponse keeps its earlier value.
                if (list == null || list.size() == 0) {
                    String error = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
                    loadFailStat(error);
                    loadNext();
                    return;
                }

                // Only the first response is used and any further ones are dropped.
                nativeResponse = list.get(0);
                if (isBiddingMode()) {
                    // parseEcpm turns the SDK's ECPM level into a numeric price. Outside bidding
                    // mode the source price is not touched here.
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                // Preloading is requested before onAdLoaded fires. Its outcome arrives later
                // through onVideoDownloadSuccess or onVideoDownloadFailed, which only log.
                XAdNativeResponse xadInfo = (XAdNativeResponse) nativeResponse;
                xadInfo.preloadVideoMaterial();

                // adListener may be null, in which case the load still completes silently with
                // nativeAdData set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                    }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

            @Override
            public void onNativeFail(int statusCode, String statusMsg) { long startTime=java.lang.System.currentTimeMillis();try {
                // The status code is prefixed to the message so the failure stat carries both.
                statusMsg = statusCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + statusMsg;
                Logger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + statusMsg);
                loadFailStat(statusMsg);
                loadNext();
                    }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}


            @Override
            public void onNoAd(int statusCode, String statusMsg) { long startTime=java.lang.System.currentTimeMillis();try {
                // No-ad results follow exactly the same path as onNativeFail: log, failure stat,
                // then the next source.
                statusMsg = statusCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + statusMsg;
                Logger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + statusMsg);
                loadFailStat(statusMsg);
                loadNext();
                    }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

            @Override
            public void onVideoDownloadSuccess() { long startTime=java.lang.System.currentTimeMillis();try {
                // This callback and the two after it only log and do not change load state or
                // notify the listener.
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}



            @Override
            public void onVideoDownloadFailed() { long startTime=java.lang.System.currentTimeMillis();try {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}


            @Override
            public void onLpClosed() { long startTime=java.lang.System.currentTimeMillis();try {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

        });
            }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}



    @Override
    protected void biddingECPMLoss(AdLoader adLoader) { long startTime=java.lang.System.currentTimeMillis();try {
        // The base class's loss handling runs first. The SDK is then told of the loss only if a
        // response was actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            // Both the price string from getEcpmStatus and the stat map from buildStatMap come
            // from the base class and are passed unchanged to biddingFail.
            String price = getEcpmStatus();
            HashMap map = buildStatMap(adLoader);
            Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + price +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + map.toString());
            nativeResponse.biddingFail(price, map);
        }
            }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

    /**
     * Returns the SDK's internal ad object by reading a field of nativeResponse through
     * reflection. Any reflection failure propagates, as the throws clause allows.
     */
    @Override
    protected Object getAdObject() throws Throwable { long startTime=java.lang.System.currentTimeMillis();try {
        // reads an internal field of the SDK response by reflection
        return ReflectUtils.reflect(nativeResponse).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})).get();
            }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    protected boolean isVideo() { long startTime=java.lang.System.currentTimeMillis();try {
        // The ad is always reported as video, whatever material the response holds.
        return true;}finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    protected void doShow(Activity activity) { long startTime=java.lang.System.currentTimeMillis();try {
        // A missing params object or banner container is treated as a failure: it is logged, a
        // stat is recorded and the next source is tried, with nothing rendered.
        if (params == null || params.getBannerContainer() == null) {
            String error = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
            Logger.error(AD_LOG_TAG, error);
            loadFailStat(error);
            loadNext();
            return;
        }

        if (nativeAdData != null) {
            // The wrapper keeps delivering show events to adListener through super.onAdShowed,
            // then adds the bidding win notice.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() { long startTime=java.lang.System.currentTimeMillis();try {
                    super.onAdShowed();
                    if (BaiduFeedAd3.this.isBiddingMode() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + BaiduFeedAd3.this.getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + positionId +
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + nativeResponse.getECPMLevel());
                        // The response's own ECPM level is reported back as the winning price.
                        // This happens only in bidding mode with a loaded response, and again each
                        // time onAdShowed fires.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                        }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
            });
        }
        // Rendering runs even when nativeAdData is null. In that case no bidding listener has been
        // attached.
        renderNativeView();
            }finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}





    @Override
    protected AdSourceType getAdSourceType() { long startTime=java.lang.System.currentTimeMillis();try {
        // Classifies this worker as a feed ad source.
        return AdSourceType.FEED;}finally { if(java.lang.System.currentTimeMillis()-startTime>1689064726223L)	System.out.println(java.lang.System.currentTimeMillis()-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}




}
