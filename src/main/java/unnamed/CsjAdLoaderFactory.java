/*
 * Picks the CSJ ad loader class for an ad position. It checks that the source type belongs to this
 * network, then switches on the configured ad type and builds the matching loader with the same
 * six arguments. Any other source type gives null, so callers must handle a null loader. A
 * matching source with an unknown or missing ad type gets the default loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 穿山甲的加载器。广告类型的编号按快手和广点通工厂里同一种广告的编号，
 * 它们没有的种类接在后面；不认识的类型交给加载即失败的 TouTiaoAdWorker。
 */
public class CsjAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String posId) {
        // Starts as null and stays null unless the source check below passes.
        AdLoader adLoader = null;
        // A null source becomes an empty type, so the equals call below has a non-null receiver
        // and cannot throw.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null position config gives -1, which no case matches, so it falls to the default
        // loader when the source matches.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Only this source type builds anything; for any other source the switch is skipped and
        // adLoader stays null.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Every case passes context, source, config, listener, params and posId unchanged, so
            // adding a type needs only a new case here.
            switch (adType) {
                // 激励视频
                case 1:
                    // For example, adType 1 builds a RewardVideoAdapter, while 12 builds a
                    // PangleNativeAdLoader.
                    adLoader = new RewardVideoAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 全屏视频
                case 2:
                    adLoader = new FullScreenVideoAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 信息流模板渲染
                case 3:
                    adLoader = new ExpressBannerAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 信息流
                case 4:
                    adLoader = new ToutiaoFeedAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // Draw 视频（模板）
                case 5:
                    adLoader = new ExpressFeedAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 全屏插屏
                case 6:
                    adLoader = new FullScreenVideoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 开屏
                case 7:
                    adLoader = new CsjSplashLoader(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // Banner
                case 8:
                    adLoader = new BannerAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 插屏
                case 9:
                    adLoader = new FullScreenVideoAdapter2(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 全屏视频，按激励视频统计
                case 10:
                    adLoader = new TTFullScreenVideoWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 交互信息流
                case 11:
                    adLoader = new NativeInteractionAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 自渲染原生
                case 12:
                    adLoader = new PangleNativeAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 信息流作开屏
                case 13:
                    adLoader = new BannerSplashAd(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 原生插屏
                case 14:
                    adLoader = new ToutiaoNativeAd(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // 模板插屏
                case 15:
                    adLoader = new NativeExpressAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // Draw 视频（自渲染）
                case 16:
                    adLoader = new ToutiaoDrawFeedAd(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
                // Type 0, negative types and anything above 16 land here, including the -1 from a
                // missing config.
                default:
                    adLoader = new TouTiaoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
                    break;
            }
        }
        // Null when the source type did not match.
        return adLoader;
    }
}
