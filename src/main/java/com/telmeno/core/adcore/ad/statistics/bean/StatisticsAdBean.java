package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一次广告源请求的统计数据
 */
public class StatisticsAdBean {
    private String positionId;
    private String sceneAdId;
    private long startRequestTime;
    private long finishRequestTime;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public void setSceneAdId(String sceneAdId) {
        this.sceneAdId = sceneAdId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }
}
