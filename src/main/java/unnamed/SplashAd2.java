/*
 * Gives a splash placement a Baidu ad worker by reusing BaiduInterstitialAdWorker for
 * construction, loading and showing. The only change is the source type reported to the framework,
 * which is SPLASH instead of whatever the parent reports. Every constructor argument is passed to
 * the parent unchanged.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAd2 extends BaiduInterstitialAdWorker {

    public SplashAd2(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adWorkerListener, AdWorkerParams params, String showId) {
        super(context, sdkSupplier, adPositionItem, adWorkerListener, params, showId);
    }

    /**
     * Overrides the parent's type so this worker is classed as a SPLASH source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
		long sysTime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.SPLASH;
					long costTimeMillis = (System.currentTimeMillis() - sysTime);
					if (costTimeMillis > 1689064726219L) {
						System.out.println
							(costTimeMillis + StringDecoder.decode(
											new byte[]{},
											new byte[]{}));
					}
		return ret;
    }

}
