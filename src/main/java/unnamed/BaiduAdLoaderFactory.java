/*
 * Chooses and constructs the ad loader for one ad slot. When the source's type string matches a
 * fixed platform string, the slot's numeric ad type selects one of fourteen loader classes. Each
 * loader is built with the same six arguments the caller passed in. A null source, a null config,
 * any other platform or an ad type outside 2 to 15 yields null, so callers must handle a null
 * loader. The time spent on the selection is measured and printed only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class BaiduAdLoaderFactory {
    public static AdLoader create(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        // Starts a timing block. The same start, end and difference pattern recurs in every method
        // of these files and prints the elapsed milliseconds only when they exceed the constant.
        long blockStartTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null source becomes an empty platform id, so the equals call below runs instead of
        // throwing.
        String platformId = adSource != null ? adSource.getSourceType() : "";
        // A null config maps to -1, which no case matches, so the default branch leaves the loader
        // null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // 按广告类型创建对应的加载器
        if (platformId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Every case passes the arguments through unchanged. For example, type 6 builds
            // BaiduSplashAdWorker and type 8 builds SplashAd2, which are two distinct splash
            // loaders.
            switch (adType) {
                case 2:
                    adLoader = new BaiduFullVideoSource(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 3:
                    adLoader = new BaiduExpressAd(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 4:
                    adLoader = new BaiduFeedAd(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 5:
                    adLoader = new BaiduFeedAd3(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 6:
                    adLoader = new BaiduSplashAdWorker(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 7:
                    adLoader = new BaiduBannerAdWorker(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 8:
                    adLoader = new SplashAd2(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 9:
                    adLoader = new BaiduInterstitialAdWorker(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 10:
                    adLoader = new BaiduRewardVideoAdapter(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 11:
                    adLoader = new BaiduFeedAdWorker2(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 12:
                    adLoader = new RewardVideoAdLoader(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd2(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 14:
                    adLoader = new BaiduFeedAdLoader(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                case 15:
                    adLoader = new BaiduFeedAdWorker(ctx, adSource, positionConfigItem, adListener, params, requestId);
                    break;
                // Types such as 1, -1 or 16 land here, and no loader is created.
                default:
                    adLoader = null;
                    break;
            }
        }
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        // The elapsed time is printed only above this constant. Otherwise the selection produces
        // no output.
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is null when the platform did not match or the ad type had no case.
        return adLoader;
    }
}
