/*
 * Plain data holder for an ad that was shown: the ad type, the source type string, the ad source's
 * position id and the price. AdLoader.getAdData fills a new instance on each call, so changing one
 * does not change the loader.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 展示的广告的信息：平台、类型、广告源位置和价格
 */
public class AdInfo {
    private AdSourceType adType;
    private String sourceType;
    private String positionId;
    /**
     * Price per thousand impressions as AdLoader.getAdData sets it: the bid price after a
     * successful bid, otherwise the configured price.
     */
    private double ecpm;

    public void setAdType(AdSourceType adType) {
        this.adType = adType;
    }

    public AdSourceType getAdType() {
        return adType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
