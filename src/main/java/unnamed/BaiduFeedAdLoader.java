/*
 * Loads one native feed ad for an ad position through the Baidu mobile ads SDK and fits it into
 * the BaseAdWorker flow. The constructor binds a BaiduNativeManager to the position. loadAfterInit
 * sends the request, and its listener keeps the first response, wraps it as nativeAdData and
 * reports the load, or records a failure and calls loadNext. In bidding mode the response's ECPM
 * level sets the source price. A win is reported to the SDK when the wrapped ad fires onAdShowed,
 * and a loss is reported in biddingECPMLoss. doShow and getAdObject depend on a successful load
 * having filled nativeResponse and nativeAdData.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * nativeResponse stays null until onNativeLoad receives a non-empty list, so biddingECPMLoss and
 * the show-time bidding report skip their SDK calls until then.
 */
public class BaiduFeedAdLoader extends BaseAdWorker {
    /**
     * Created once in the constructor and reused by every call to loadAfterInit.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first item of the most recent non-empty feed load and is replaced on each such
     * load.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the superclass answer unchanged and adds no Baidu-specific rule.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064726225L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * this.positionId is read only after the super constructor has run, so the manager is bound to
     * whatever position id the base class holds at that point.
     */
    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * The feed request is only started here. Results, successful or not, come back through the
     * FeedAdListener callbacks below.
     */
    @Override
    protected void loadAfterInit() {
        int width;
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParameters();
        ViewGroup bannerContainer;
        // width stays 0 when there are no params or no banner container. On Android a container
        // that has not been laid out yet also reports a width of 0.
        if (this.params == null || (bannerContainer = this.params.getBannerContainer()) == null) {
            width = 0;
        } else {
            width = bannerContainer.getWidth();
        }
        // Only a positive width reaches the request. A 1080 px container gives setWidth(1080),
        // while 0 leaves the builder's default width in place.
        if (width > 0) {
            builder.setWidth(width);
        }
        // The app sid is read from the global AdConfig singleton and set on every load, before
        // loadFeedAd is called.
        this.nativeManager.setAppSid(com.telmeno.core.adcore.core.AdConfig.getInstance().getBaiduAppSid());
        this.nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger.error(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAdLoader.this.loadFailStat(str2);
                BaiduFeedAdLoader.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064726225L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like onNoAd. The early return means onAdLoaded
                // is never fired and nativeResponse keeps its earlier value.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdLoader.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader.this.loadNext();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1689064726225L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first response is used and any further responses in the list are
                // dropped.
                BaiduFeedAdLoader.this.nativeResponse = list.get(0);
                // The bidding price is set from the response's ECPM level through parseEcpm before
                // onAdLoaded fires, so the price is already in place when listeners are told of
                // the load.
                if (BaiduFeedAdLoader.this.isBiddingMode()) {
                    BaiduFeedAdLoader baiduFeedAdLoader = BaiduFeedAdLoader.this;
                    baiduFeedAdLoader.setCurADSourceEcpmPrice(baiduFeedAdLoader.parseEcpm(baiduFeedAdLoader.nativeResponse.getECPMLevel()));
                }
                // Style 37 responses carry video material, which is preloaded here
                if (BaiduFeedAdLoader.this.nativeResponse.getStyleType() == 37) {
                    Logger.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader baiduFeedAdLoader2 = BaiduFeedAdLoader.this;
                    // This wrapper also receives the context. The cast on the next line assumes
                    // that style 37 responses are XAdNativeResponse instances and would throw
                    // ClassCastException otherwise.
                    baiduFeedAdLoader2.nativeAdData = new BaiduNativeAd(baiduFeedAdLoader2.context, BaiduFeedAdLoader.this.nativeResponse, BaiduFeedAdLoader.this.adListener);
                    ((XAdNativeResponse) BaiduFeedAdLoader.this.nativeResponse).preloadVideoMaterial();
                } else {
                    Logger.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader baiduFeedAdLoader3 = BaiduFeedAdLoader.this;
                    // All other styles get the lighter wrapper, which takes no context, and have
                    // no material preloaded.
                    baiduFeedAdLoader3.nativeAdData = new BaiduFeedAdLite(baiduFeedAdLoader3.nativeResponse, BaiduFeedAdLoader.this.adListener);
                }
                // The listener may be null. The loaded ad is still stored in that case, with no
                // one notified.
                if (BaiduFeedAdLoader.this.adListener != null) {
                    BaiduFeedAdLoader.this.adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1689064726225L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger.error(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAdLoader.this.loadFailStat(str2);
                BaiduFeedAdLoader.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064726225L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064726225L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064726225L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064726225L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064726225L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064726225L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String lossReason = getEcpmStatus();
            HashMap lossParams = buildStatMap(adLoader);
            Logger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossParams.toString());
            this.nativeResponse.biddingFail(lossReason, lossParams);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064726225L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.nativeAdData != null) {
            this.nativeAdData.setListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // Reports the response's own ECPM level back as the winning price, once for
                    // each onAdShowed callback, and only in bidding mode.
                    if (BaiduFeedAdLoader.this.isBiddingMode() && BaiduFeedAdLoader.this.nativeResponse != null) {
                        Logger.debug(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdLoader.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1689064726225L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, in which case no listener wrapper was installed.
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064726225L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064726225L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
