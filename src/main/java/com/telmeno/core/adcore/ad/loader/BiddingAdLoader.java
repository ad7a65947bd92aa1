/*
 * Marks loaders that take part in server-side bidding by extending BaseAdLoader; it adds nothing
 * of its own, and every constructor argument goes unchanged to AdLoader, where the bidding steps
 * live.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 服务端竞价的加载器基类：竞价流程在 {@link AdLoader} 里
 */
public abstract class BiddingAdLoader extends BaseAdLoader {

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }
}
