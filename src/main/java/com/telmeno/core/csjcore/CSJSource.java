/*
 * One ad source: it reports its type as a string from StringDecoder. To build a loader for a
 * position config item, it passes itself and the caller's arguments unchanged to
 * CsjAdLoaderFactory.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.CsjAdLoaderFactory;

/**
 * 穿山甲广告平台
 */
public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // This source is passed along with the caller's five arguments, in this order.
        return CsjAdLoaderFactory.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
