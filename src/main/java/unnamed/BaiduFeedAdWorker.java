/*
 * Loads one Baidu feed ad for a position, wraps the first response as a video or lightweight
 * native ad, and reports the outcome to the ad listener. The constructor builds the manager.
 * loadAfterInit sends the request, and its callbacks fill nativeResponse and nativeAdData, which
 * biddingECPMLoss, getAdObject and doShow read later. Each failure path records the message with
 * loadFailStat and then calls loadNext. When the ad is shown in bidding mode, the worker reports
 * the bid as won; biddingECPMLoss reports it as lost.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdWorker extends BaseAdWorker {
    /**
     * Stays null until onNativeLoad receives a non-empty list, so every later use checks it first.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduFeedAdWorker(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, adType);
        // Created once per worker, bound to the positionId held by the base class.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters parameters = buildRequestParameters().build();
        // The app sid comes from the global AdConfig and is set again on every load request.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        //加载广告，等待广告加载回调
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.info(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}));
                // A null or empty list goes down the same failure path as onNativeFail.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.a(new byte[] {}, new byte[] {}));
                    loadNext();
                    return;
                }
                // Only the first response is kept, and any further items are dropped.
                nativeResponse = list.get(0);
                // In bidding mode, the ECPM level string is parsed and stored as this source's
                // price so it can be compared with other sources.
                if (isBiddingMode()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Style type 37 takes the video branch, which wraps the response in BaiduNativeAd
                // and preloads its video material through XAdNativeResponse.
                if(nativeResponse.getStyleType() == 37) {
                    //视频类广告
                    Logger.info(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                }else {
                    Logger.info(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}));
                    nativeAdData = new BaiduFeedAdLite(nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener can show the
                // ad straight away.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The message joins the SDK error code and its text, and it is passed to both the
                // log and loadFailStat.
                String msg = i + StringDecoder.a(new byte[] {}, new byte[] {}) + s;
                Logger.error(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}) + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecoder.a(new byte[] {}, new byte[] {}) + s;
                Logger.error(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}) + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.info(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.info(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onLpClosed() {
                Logger.info(AD_LOG_TAG, StringDecoder.a(new byte[] {}, new byte[] {}));
            }
        });
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads one field of the response by reflection; a missing field or a null response
        // surfaces as the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.a(new byte[] {}, new byte[] {})).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        // The base handling runs first. The SDK loss report is sent only when a response was
        // loaded, using getEcpmStatus as the reason and buildStatMap(loader) as the extra data.
        super.biddingECPMLoss(loader);
        if(nativeResponse != null) {
            String reason = getEcpmStatus();
            HashMap map = buildStatMap(loader);
            Logger.debug(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[] {}) + getSource().getSourceType() + StringDecoder.a(new byte[] {}, new byte[] {}) + positionId + StringDecoder.a(new byte[] {}, new byte[] {}) + reason + StringDecoder.a(new byte[] {}, new byte[] {}) + map.toString());
            nativeResponse.biddingFail(reason, map);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null) {
            // The wrapper keeps adListener receiving every event, and only onAdShowed gains extra
            // work.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(BaiduFeedAdWorker.this.isBiddingMode() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.a(new byte[]{}, new byte[]{}) + positionId + StringDecoder.a(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the same ECPM level that was parsed at load
                        // time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // adStyle is set and rendering runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
    }
}
