/*
 * Describes an ad platform by its type string and builds loaders for it; each platform subclasses
 * it and returns its own AdLoader subtype from createAdLoader.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 一个广告平台：它的类型和它的加载器工厂
 */
public abstract class AdSource {

    public abstract String getSourceType();

    /**
     * 按广告源配置创建加载器，平台不支持该广告类型时返回 null
     */
    public abstract AdLoader createAdLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                            IAdListener listener, AdWorkerParams params, String sceneAdId);
}
