/*
 * A CsjBiddingLoader subclass that provides a bidding token and gives up on plain loading.
 * getBidToken asks the ad SDK's manager for a token for the slot built by buildAdSlot. loadAd
 * never loads anything: it records a failure and hands off with loadNext. doShow displays nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TouTiaoAdWorker extends CsjBiddingLoader {
    public TouTiaoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, configItem, listener, adWorkerParams, requestId);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727386L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        String cause = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        this.loadFailStat(cause);
        this.loadNext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727386L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727386L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
