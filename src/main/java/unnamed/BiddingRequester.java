/*
 * Builds a protobuf bid request from app, screen, network and device data, POSTs it and hands the
 * outcome to a BidCallback. A single instance comes from getInstance through a holder class.
 * requestBidding assembles Ext, App, Video, Imp, Geo, DeviceExt and Device, wraps them in one Req
 * and sends it with a ProtobufRequest. Its success listener passes the parsed Resp to
 * onBidResponse, which logs it as JSON and calls onSuccess; its error listener passes the
 * VolleyError to onBidError, which calls onFail with the message.
 */
package unnamed;

import android.os.Build;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.BidCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.App;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Device;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.DeviceExt;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Ext;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Geo;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Imp;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Req;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Resp;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Video;

public final class BiddingRequester extends BaseNetController {
    /**
     * Only SingletonHolder calls this, so AdConfig.getContext() is read just once, when the holder
     * class is first initialised.
     */
    private BiddingRequester() {
        super(AdConfig.getContext());
    }

    /**
     * Holder-class idiom: INSTANCE is created the first time this method touches SingletonHolder,
     * and class initialisation runs once, so concurrent callers all get the same object.
     */
    public static BiddingRequester getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BiddingRequester instance = BiddingRequester.SingletonHolder.INSTANCE;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727417L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Null arguments are sent as empty strings through nullToEmpty. neededVersion is not sent as a
     * version; it becomes the buyer id in Ext.
     */
    public final void requestBidding(String appId, String posId, String neededVersion, BidCallback<Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        // Network types map to codes: ethernet 1, WiFi 2, 2G 4, 3G 5, 4G 6. Any other type, for
        // example one that is not listed or no network, stays 0. For example, a phone on WiFi
        // sends connectiontype 2.
        int netTypeInt = 0;
        if (netType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            netTypeInt = 1;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            netTypeInt = 2;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_2G) {
            netTypeInt = 4;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_3G) {
            netTypeInt = 5;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_4G) {
            netTypeInt = 6;
        }

        Ext ext = Ext.newBuilder().setBuyerId(StringUtils.nullToEmpty(neededVersion)).build();
        App app = App.newBuilder().setId(StringUtils.nullToEmpty(appId)).setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName())).setName(StringUtils.nullToEmpty(AppUtils.getAppName())).build();
        // The video slot is sized to the app screen's height and width.
        Video video = Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build();
        Imp imp = Imp.newBuilder().setBidfloorcur(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.nullToEmpty(posId)).setVideo(video).build();
        Geo geo = Geo.newBuilder().setCountry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        DeviceExt deviceExt = DeviceExt.newBuilder().setOaid(StringUtils.nullToEmpty(AdConfig.getMdidInfo().getOaid())).setAndroidId(StringUtils.nullToEmpty(DeviceInfo.getAndroidId(AdConfig.getContext()))).build();
        // The device height comes from getScreenHeight, while the width comes from
        // getAppScreenWidth. The ifa field is filled from DeviceInfo.getImei, and geo and
        // deviceExt are nested in as built above.
        Device device = Device.newBuilder().setUa(StringUtils.nullToEmpty(DeviceInfo.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(netTypeInt).setIfa(StringUtils.nullToEmpty(DeviceInfo.getImei(AdConfig.getContext()))).setMake(StringUtils.nullToEmpty(Build.MANUFACTURER)).setModel(StringUtils.nullToEmpty(Build.MODEL)).setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE)).setOs(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(geo).setExt(deviceExt).build();
        // addImp is called once, so every request carries exactly one impression.
        Req reqMsg = Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build();
        // The builder is typed to Resp, and the default instance gives it that same message type
        // for the reply.
        ProtobufRequest.ProtobufRequestBuilder<Resp> protoBuilder = ProtobufRequest.create(context, Resp.getDefaultInstance());
        String bidUrl = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Method 1 is the value Volley uses for POST. The lambdas only forward to the static
        // helpers, so the callback is the only state they capture.
        protoBuilder.setRequestMessage(reqMsg).setUrl(bidUrl).setMethod(1).setSuccessListener((com.android.volley.Response.Listener<Resp>) (resp) -> {
            onBidResponse(callback, resp);
        }).setErrorListener((error) -> {
            onBidError(callback, error);
        });
        // request() is called only after the message, URL, method and both listeners are set on
        // the builder.
        protoBuilder.build().request();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727417L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback is the raw BidCallback type here, so onSuccess takes the Resp without a generic
     * check. The Resp is logged first, and only then is onSuccess called.
     */
    private static void onBidResponse(BidCallback callback, Resp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        callback.onSuccess(resp);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727417L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBidError(BidCallback callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the error's message text reaches the callback, and Throwable.getMessage can be null
        // when the error carries no message.
        callback.onFail(error.getMessage());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727417L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064727417L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // getTag hands the base controller a null tag.
        return null;
    }

    private static class SingletonHolder {
        private static final BiddingRequester INSTANCE = new BiddingRequester();
    }
}
