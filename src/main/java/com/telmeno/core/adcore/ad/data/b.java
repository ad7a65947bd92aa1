package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 展示的广告的信息：平台、类型、广告源位置和价格
 */
public class b {
    private AdSourceType adType;
    private String sourceType;
    private String positionId;
    private double ecpm;

    public void a(AdSourceType adType) {
        this.adType = adType;
    }

    public AdSourceType b() {
        return adType;
    }

    public void b(String sourceType) {
        this.sourceType = sourceType;
    }

    public String c() {
        return sourceType;
    }

    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    public double d() {
        return ecpm;
    }

    public void d(String positionId) {
        this.positionId = positionId;
    }

    public String f() {
        return positionId;
    }
}
