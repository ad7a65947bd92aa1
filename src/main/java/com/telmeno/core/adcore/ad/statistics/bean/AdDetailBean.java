/*
 * Read-only record of one ad position's load and show: ids and names, counts, error data, long
 * timing fields and an extra JSON object. Each field is private, with a getter and no setter in
 * this class.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

/**
 * 一个广告位一次展示的明细：加载、展示的时间与次数、错误
 */
public class AdDetailBean {
    private String adPosId;
    private String sessionId;
    private String positionId;
    private String adPosName;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String sourceId;
    private String placementId;
    private String stgId;
    private String stgType;
    private int adPositionType;
    private int adType;
    private int adStyle;
    private int showCount;
    private int clickCount;
    private int errorCount;
    /**
     * Starts at -1 rather than 0, while the other numbers start at 0.
     */
    private int errorCode = -1;
    private long startTime;
    private long endTime;
    private long loadTime;
    private long showTime;
    private long totalTake;
    private long loadTake;
    private long showTake;
    /**
     * Returned as the same object, so a caller's changes to it alter this bean.
     */
    private JSONObject extraInfo;

    public String getAdPosId() {
        return adPosId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    /**
     * Spelled with a capital V here, unlike StatisticsAdBean's getvAdPosId.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgType() {
        return stgType;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * startTime, endTime, loadTime and showTime, like the take fields below, are plain longs that
     * read 0 when unset.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getTotalTake() {
        return totalTake;
    }

    public long getLoadTake() {
        return loadTake;
    }

    public long getShowTake() {
        return showTake;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }
}
