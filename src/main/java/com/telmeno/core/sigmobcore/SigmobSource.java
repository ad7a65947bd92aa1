/*
 * Ad source for a platform that needs both an app id and an app key; it stores them, reports its
 * type and delegates loader creation to AdLoaderFactory3, passing itself so the loader can read
 * both values back.
 */
package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory3;

/**
 * Sigmob 广告平台
 */
public class SigmobSource extends AdSource {
    private final String appId;
    private final String appKey;

    public SigmobSource(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The factory receives this source rather than the credentials and reads them through
        // getAppId and getSigmobAppKey.
        return AdLoaderFactory3.createAdLoader(context, this, item, listener, params, sceneAdId);
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }
}
