/*
 * Chooses and builds the loader for one ad request. When the plan's source type equals one decoded
 * constant, the position's numeric ad type picks which worker class to construct, and every worker
 * gets the same six arguments. Any other source type, or an ad type outside the listed cases,
 * returns null, so callers must handle a null loader. The call times itself and prints the elapsed
 * time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {

    public static AdLoader createLoader(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem adPosition,
                                        IAdListener iAdListener, AdWorkerParams adWorkerParams, String requestId) {
        long longadworkerfactory = System.currentTimeMillis();
        AdLoader adWorker = null;

        // A null plan gives an empty source type and a null position gives ad type -1, so missing
        // inputs avoid a NullPointerException here; -1 matches no case below.
        String sourceType = adPlan != null ? adPlan.getSourceType() : "";
        int adType = adPosition != null ? adPosition.getAdType() : -1;
        // only one source type is handled here; the worker class is picked by ad type
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each ad type maps to one class. For example, 22 and 23 both build reward-video
            // workers but of different classes, 9 builds GdtInterstitialAdWorker, and an unlisted
            // type such as 4 leaves the result null.
            switch (adType) {
                case 3:
                    adWorker = new NativeExpressAdWorker2(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 22:
                    adWorker = new RewardVideoAdWorker2(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 23:
                    adWorker = new RewardVideoAdWorker(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 6:
                    adWorker = new InterstitialAdWorker(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 7:
                    adWorker = new SplashAdWorker2(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 8:
                    adWorker = new BannerAdWorker(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 9:
                    adWorker = new GdtInterstitialAdWorker(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 10:
                    adWorker = new InterstitialAdWorker2(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 11:
                    adWorker = new GdtNativeAdLoader(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 12:
                    adWorker = new GdtNativeAd(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                case 13:
                    adWorker = new SplashAdWorker(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);
                    break;
                default:
                    adWorker = null;
                    break;
            }
        }
        // The elapsed milliseconds are compared with a fixed threshold and printed with decoded
        // text only when they exceed it.
        long longadworkerfactory2 = System.currentTimeMillis() - longadworkerfactory;
        if (longadworkerfactory2 > 1689064727431L) {
            System.out.println(longadworkerfactory2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWorker;
    }

}
