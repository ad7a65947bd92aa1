/*
 * A fastjson model of an ad bid request, with a nested static class for each nested JSON object:
 * impressions (each with an optional video slot), the app, the device with its geo and ext blocks,
 * a currency list and a request-level ext. Each @JSONField annotation sets the JSON key, so the
 * Java field names can differ from the wire names. The keys match the setters BiddingRequester
 * calls on its protobuf builders (buyer_id, tagid, bidfloorcur and so on), so the two describe the
 * same request shape.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String bidId;
    @JSONField(name = "imp")
    public List<BidRequest.Imp> imps;
    @JSONField(name = "app")
    public BidRequest.App app;
    @JSONField(name = "device")
    public BidRequest.Device device;
    /**
     * A list, so a request can name several currencies; it stays null when the key is missing.
     */
    @JSONField(name = "cur")
    public List<String> currency;
    @JSONField(name = "ext")
    public BidExt ext;

    /**
     * Every flag here is a boxed Boolean, so a missing key leaves null, which is different from an
     * explicit false.
     */
    public static class BidExt {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * Primitive ints: a missing "h", "w" or "connectiontype" key leaves 0, with no null to
         * tell it apart from a sent zero.
         */
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "geo")
        public BidRequest.Device.Geo geo;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "os")
        public String os;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "ext")
        public BidRequest.Device.DeviceExt ext;

        /**
         * fastjson creates the object through this no-arg constructor and then sets only the keys
         * that are present, so a device parsed without an "os" key keeps this default.
         */
        public Device() {
            this.os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;
            /**
             * The key "long" is a Java reserved word and cannot name a field, so the annotation
             * maps it onto longitude.
             */
            @JSONField(name = "long")
            public String longitude;
            @JSONField(name = "country")
            public String country;
        }
    }

    public static class Imp {
        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        @JSONField(name = "video")
        public BidRequest.Imp.Video video;

        public static class Video {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            /**
             * Durations are boxed, so an absent bound stays null, while width and height fall back
             * to 0.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "bundle")
        public String bundle;
    }
}
