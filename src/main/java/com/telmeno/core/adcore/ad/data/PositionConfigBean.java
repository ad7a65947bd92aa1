/*
 * Configuration for one ad position: its id and type, the waiting time used by tiered loading, the
 * limit settings, and the ad sources in adConfig. Each PositionConfigItem describes one source,
 * and AdLoader reads its ad id, property, style, mute setting and price when it is constructed.
 * Both classes are plain getters and setters with no checks. Fields never set keep Java defaults:
 * null lists and strings, and 0 for numbers.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 广告位配置：广告位的限制和按顺序排列的广告源
 */
public class PositionConfigBean {
    private String adPositionId;
    private int adPositionType;
    private long bestWaiting;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Sources in the order they are listed; the bean itself neither sorts them nor removes
     * duplicates.
     */
    private List<PositionConfigItem> adConfig;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public long getBestWaiting() {
        return bestWaiting;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * 一个广告源的配置
     */
    public static class PositionConfigItem {
        /**
         * The source's own position id; AdLoader uses it as positionId and as the statistics
         * placement id.
         */
        private String adId;
        private String adPlatform;
        private int adType;
        /**
         * Copied into AdLoader.adStyle at construction.
         */
        private int adStyle;
        /**
         * AdLoader compares this with 5 to decide on server-side bidding; any other value loads
         * directly.
         */
        private int property;
        /**
         * Configured price per thousand impressions. AdLoader starts with it and replaces it only
         * when a bid returns a non-null price.
         */
        private double ecpm;
        /**
         * Copied into AdLoader.mutedConfig at construction.
         */
        private int mutedConfig;
        private boolean useIcon;
        /** 所在广告位的类型 */
        private int adPositionType;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getMutedConfig() {
            return mutedConfig;
        }

        public void setMutedConfig(int mutedConfig) {
            this.mutedConfig = mutedConfig;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }
    }
}
