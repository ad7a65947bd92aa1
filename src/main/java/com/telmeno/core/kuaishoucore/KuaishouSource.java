/*
 * Ad source for a platform that needs no credentials of its own: it reports its type and delegates
 * loader creation to AdLoaderFactory2, passing itself as the source.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory2;

/**
 * 快手广告平台
 */
public class KuaishouSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // All arguments reach the factory unchanged, with this source added so the loader knows
        // which platform it serves.
        return AdLoaderFactory2.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
