/*
 * Chooses the ad loader for one ad source and position config: a source whose type matches a fixed
 * string gets one of four loader classes, picked by the config's ad type.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    /**
     * A null adSource or config does not throw; the type falls back to an empty string or -1. Ad
     * types 1 to 4 map to SigmobSplashAd, RewardVideoAdapter2, SigmobInterstitialAd and
     * WindNativeAdLoader; any other type or source returns null, which callers must handle.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String posId) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        String sourceType = adSource != null ? adSource.getSourceType() : "" ;
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                adLoader = new SigmobSplashAd(context,adSource,positionConfigItem,listener,adWorkerParams,posId);
            } else if (adType == 2) {
                adLoader = new RewardVideoAdapter2(context,adSource,positionConfigItem,listener,adWorkerParams,posId);
            } else if (adType == 3) {
                adLoader = new SigmobInterstitialAd(context,adSource,positionConfigItem,listener,adWorkerParams,posId);
            } else if (adType == 4) {
                adLoader = new WindNativeAdLoader(context,adSource,positionConfigItem,listener,adWorkerParams,posId);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
