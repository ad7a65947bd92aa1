/*
 * Plugs one ad source into the ad framework: it reports its source type and builds the loader for
 * each ad position it serves.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.BaiduAdLoaderFactory;

/**
 * 百度广告平台（应用 id 见 AdConfig 的 getBaiduAppSid）
 */
public class BaiduSource extends AdSource {

    @Override
    public String getSourceType() {
        // The type string this source reports to the framework, produced by StringDecoder.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                   IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // Every loader for this source comes from BaiduAdLoaderFactory, which receives this source
        // together with all request arguments unchanged.
        return BaiduAdLoaderFactory.create(context, this, item, listener, params, sceneAdId);
    }
}
