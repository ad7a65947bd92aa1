/*
 * Adapts the parent native ad source into an interaction-type worker: showing an ad hands off to
 * the inherited native-interaction renderer, and the reported source type is fixed to INTERACTION.
 * Each override times its own body and prints the elapsed milliseconds with a decoded suffix when
 * that time passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NativeInteractionAdWorker2 extends KsNativeAdSource{
    /**
     * Passes every argument unchanged to the parent constructor and keeps no extra state.
     */
    public NativeInteractionAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String strategyId) {
        super(ctx, adSource, positionConfigItem, adListener, params, strategyId);
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed time comes from two wall-clock reads, so a system clock change between them
        // alters the result.
        if (elapsed > 1689064725755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same constant is returned on every call, whatever the position configuration.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
