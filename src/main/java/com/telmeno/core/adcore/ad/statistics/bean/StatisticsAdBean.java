/*
 * Mutable record of one ad source request: identifiers, the ad's app and text details, display
 * checks, prices, strategy and cache data, counters and timings, and an event JSON object. The
 * fields from positionId through sourceId, plus limitStg, limitType, limitAdId and limitPlatform,
 * have setters; the rest have only getters. getAdRequestTake is the one derived value, the gap
 * between the two request times. Several price and wait fields start at -1 instead of 0, and the
 * Boolean and Double fields start null.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * 一次广告源请求的统计数据
 */
public class StatisticsAdBean {
    private String positionId;
    /**
     * Both request times are stored as given; getAdRequestTake subtracts them, so they must share
     * one clock and unit.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private String placementRequestId;
    private String csjRequestId;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
    /**
     * Boolean wrappers, so each has a third state, null, before its setter runs; unboxing a null
     * one into boolean throws NullPointerException.
     */
    private Boolean isShowWithView;
    private Boolean isSameResource;
    /**
     * The field, getter and setter all keep this spelling, so callers must use it as written.
     */
    private Boolean isCilckSame;
    /**
     * Primitive, so it reads false until setInstall is called.
     */
    private boolean install;
    private String placementId;
    private int adPositionType;
    /**
     * Set only through setTrueEcpm, and reads 0.0 until then.
     */
    private double trueEcpm;
    private String sourceId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adPositionTypeName;
    /**
     * Four separate session ids, each with a getter only, and each null until filled.
     */
    private String sessionId;
    private String reqSessionId;
    private String mSessionId;
    private String sourceSessionId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModuleName;
    private String configResultMessage;
    private String limitStg;
    /**
     * predictEcpm is a String, not a number, so anything comparing it must parse it first.
     */
    private String predictEcpm;
    private String predictId;
    /**
     * The cache and current placement groups each have an id, a source id, a priority and an eCPM,
     * split across the String, int and double blocks.
     */
    private String cachePlacementId;
    private String cacheSourceId;
    private String currentPlacementId;
    private String currentSourceId;
    private String aderIds;
    private String adFromId;
    private String advertiser;
    private String adStyleName;
    private String adSdkVersionName;
    private String fillAdpos;
    private String cachePoolStrWhenAdShow;
    private String adpoolAdposId;
    private String mediation;
    private String mediationId;
    private String bidSourceId;
    private String priority;
    private String bidRange;
    private String wtfRange;
    private String autoStrategyVersion;
    /**
     * The int fields from here on have getters only and read 0 until filled.
     */
    private int adPosDbId;
    private int adModule;
    private int configResultCode;
    private int limitType;
    private int showLimit;
    private int loadMode;
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
    private int preloadType;
    private int adType;
    private int adStyle;
    private int adMode;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    private int fillType;
    private int adSdkVersionCode;
    private int targetAdWorkerHashCode;
    private int cachePlacementPriority;
    private int currentPlacementPriority;
    private int bidLevel;
    private int wtfLevel;
    private int autoStrategyType;
    /**
     * Long timing fields with getters only, each reading 0 when unset.
     */
    private long cacheTake;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long adCloseTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    /**
     * Starts at -1 rather than 0, so an unset value differs from a real zero.
     */
    private long stratifyBestWaiting = -1;
    /**
     * adEcpm, adEcpmReveal, bidPrice and ecpmLimit default to 0.0.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private double bidPrice;
    private double ecpmLimit;
    /**
     * These three eCPM fields start at -1.0, unlike the four above.
     */
    private double cachePlacementEcpm = -1.0d;
    private double currentPlacementEcpm = -1.0d;
    private double adPoolCachePlacementEcpm = -1.0d;
    /**
     * Double wrapper, null when unset; unboxing a null one into double throws
     * NullPointerException.
     */
    private Double promotionPrdEcpm;
    /**
     * Getter-only flags that read false until filled.
     */
    private boolean useLocalStg;
    private boolean predict;
    private boolean openShare;
    private boolean sourceRequestUpload;
    /**
     * Both lists are stored and returned as the same objects, not copies, so a change made on
     * either side shows on the other.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Returned by reference, and null until filled.
     */
    private JSONObject eventDataJsonObject;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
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

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    /**
     * Stores the value as given, with no rounding or range check.
     */
    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    /**
     * Keeps the field's lowercase v, unlike AdDetailBean's getVAdPosId, so code moving values
     * between the two beans must name each getter.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Returns the raw String, which may be null.
     */
    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getPriority() {
        return priority;
    }

    public String getBidRange() {
        return bidRange;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public int getAdPosDbId() {
        return adPosDbId;
    }

    public int getAdModule() {
        return adModule;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getFillType() {
        return fillType;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    /**
     * Reads -1 when unset.
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Reads -1.0 when unset, as do the next two getters.
     */
    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    /**
     * May return null, so unbox only after a check.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show here.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this bean.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /** 请求耗时 */
    public long getAdRequestTake() {
        // Plain subtraction of the stored times. Example: start 1000 and finish 1250 give 250; if
        // finishRequestTime was never set it is 0, so start 1000 gives -1000.
        return finishRequestTime - startRequestTime;
    }
}
