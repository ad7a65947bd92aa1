/*
 * Ad source for one platform that holds its app id and hands loader creation to AdWorkerFactory,
 * passing itself so the loader can read the id back through getAppId.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdWorkerFactory;

/**
 * 广点通（GDT）广告平台
 */
public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String appId) {
        this.appId = appId;
    }

    @Override
    public String getSourceType() {
        // The type name is decoded by StringDecoder on every call.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The factory gets this source along with the slot, listener, params and scene id
        // unchanged.
        return AdWorkerFactory.createLoader(context, this, item, listener, params, sceneAdId);
    }

    public String getAppId() {
        return appId;
    }
}
