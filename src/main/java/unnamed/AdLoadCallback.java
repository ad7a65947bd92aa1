/*
 * Receives an ad position's loaded configuration, or an error code and message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置加载回调
 */
public interface AdLoadCallback {
    void loadAd(PositionConfigBean ads);

    void onError(int code, String msg);
}
