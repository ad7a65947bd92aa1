/*
 * Maps an ad source and a position config to a concrete AdLoader. Only sources of one specific
 * source class whose type tag also matches are handled. The position's ad type then selects one of
 * nine loader classes, each built with the same six arguments. Any other source, tag or ad type
 * yields null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory2 {

    /**
     * A null adSource gives tag "" and fails the instanceof test. A null itemConfig gives ad type
     * -1, which matches no case. Both lead to a null result.
     */
    public static AdLoader createAdLoader(
             Context ctx
            , AdSource adSource
            , PositionConfigBean.PositionConfigItem itemConfig
            , IAdListener listener
            , AdWorkerParams params
            ,  String category) {
        long startTime = System.currentTimeMillis();
        String sourceTag = adSource != null ? adSource.getSourceType() : "";
        int adType = itemConfig != null ? itemConfig.getAdType() : -1;
        AdLoader adLoader = null;
        // 0 when the ad source is the one this factory handles, -1 otherwise
        int sourceIndex = -1;
        // The constant is only the case label for a true instanceof result. Any other source,
        // including null, because instanceof is false for null, takes no case and leaves
        // sourceIndex at -1.
        switch (adSource instanceof com.telmeno.core.kuaishoucore.KuaishouSource ? 1202078029 : 0) {
            case 1202078029:
                // A source of the right class is still rejected unless its type tag equals the
                // decoded string.
                if (sourceTag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 0;
                }
                break;
        }
        switch (sourceIndex) {
            case 0:
                // Types 6 and 8, and any value outside the listed cases, fall through with
                // adLoader still null. For example, adType 6 returns null.
                switch (adType) {
                    // 视频
                    case 1:
                        adLoader = new RewardVideoWorker(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    // 全屏视频
                    case 2:
                        adLoader = new KsFullScreenVideoAdapter(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    // 信息流混合模版渲染
                    case 3:
                        adLoader = new KsNativeAdSource(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    // 信息流
                    case 4:
                        adLoader = new KuaishouFeedAdWorker(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    // Draw 视频(短视频)
                    case 5:
                        adLoader = new KsDrawAdLoader(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    // 开屏.
                    case 7:
                        adLoader = new KsSplashAdapter(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    // 插屏.
                    case 9:
                        adLoader = new KsInterstitialAdapter(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    // 全屏 cm_native
                    case 10:
                        adLoader = new KsFullScreenAd(ctx, adSource, itemConfig, listener, params, category);
                        break;

                    //交互 信息流
                    case 11:
                        adLoader = new NativeInteractionAdWorker2(ctx, adSource, itemConfig, listener, params,category);
                        break;
                }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725760L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when the source check or the ad type matched nothing.
        return adLoader;
    }
}
