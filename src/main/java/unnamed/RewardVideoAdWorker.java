/*
 * Binds the reward-video worker chain to the REWARD_VIDEO source type. Construction and all other
 * behaviour come from RewardVideoAdWorker2.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker extends RewardVideoAdWorker2 {

    public RewardVideoAdWorker(
            Context ctx,
            AdSource mAdSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams params,
            String requestId) {
        super(ctx, mAdSource, positionConfigItem, adListener, params,requestId);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long iv_time = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727424L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }


}
