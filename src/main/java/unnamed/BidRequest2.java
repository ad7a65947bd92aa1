/*
 * Data holder for the outgoing bid request: public fields whose JSONField names fix the JSON keys
 * fastjson writes, nested into impression, app, device and geo objects. requestBid fills most
 * fields, but id, at, test, geo, ip, ipv6, ifa and timezone are never set there.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import com.syvetor.vipgift.StringDecoder;

public class BidRequest2 {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "imp")
    public List<BidRequest2.Impression> imp;
    @JSONField(name = "app")
    public BidRequest2.App app;
    @JSONField(name = "device")
    public BidRequest2.Device device;
    /**
     * at and test are ints, so when unset they still go out as 0, unlike unset String fields,
     * which fastjson omits by default.
     */
    @JSONField(name = "at")
    public int at;
    @JSONField(name = "sdktoken")
    public String sdkToken;
    @JSONField(name = "test")
    public int test;

    public static class Device {
        @JSONField(name = "ua")
        public String ua;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "devicetype")
        public int deviceType;
        @JSONField(name = "brand")
        public String brand;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        /**
         * Starts with a decoded default, which requestBid overwrites with another decoded string.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "osv")
        public String osv;
        /**
         * w and h are filled from different screen calls than screenheight and scrennwidth further
         * down.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "mccmnc")
        public String mccmnc;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "imei")
        public String imei;
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
        @JSONField(name = "dpid")
        public String dpid;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        @JSONField(name = "geo")
        public BidRequest2.Device.Geo geo;
        @JSONField(name = "timezone")
        public String timezone;
        @JSONField(name = "screenheight")
        public int screenHeight;
        /**
         * The JSON key is spelled scrennwidth; renaming it changes the field the server receives.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;
        /**
         * Coordinates and accuracy are kept as strings, so they are written as JSON strings rather
         * than numbers.
         */
        public static class Geo {
            @JSONField(name = "lat")
            public String lat;
            @JSONField(name = "lon")
            public String lon;
            @JSONField(name = "accuracy")
            public String accuracy;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "ver")
        public String version;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "orientation")
        public int orientation;
        @JSONField(name = "name")
        public String name;
    }

    public static class Impression {
        /**
         * requestBid leaves the impression id unset, so by default this key is omitted.
         */
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVer;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
    }
}
