/*
 * Builds a bid request from app, device and network state, posts it as JSON to the service host,
 * and hands the parsed reply to the caller's NetCallback. Callers take the shared instance from
 * getInstance and then call requestBid. The reply arrives later through two lambdas: success goes
 * to onResponse and failure to onErrorResponse. BidRequest2 holds the outgoing fields that
 * fastjson writes, and BidResponse is the type the reply text is parsed into.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

public final class AdBidClient extends BaseNetController {

    private AdBidClient() {
        super(AdConfig.getContext());
    }

    /**
     * Returns the one instance held by InstanceHolder; JVM class initialization runs the private
     * constructor on the first call only. That constructor reads AdConfig.getContext(), so the
     * config must already hold a context before this is first called.
     */
    public static AdBidClient getInstance() {
        long startTime = System.currentTimeMillis();
        AdBidClient instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Fills a fresh BidRequest2 with one impression, the app fields, device details and the sdk
     * token, then sends it and returns at once, and the result comes later through callback. Each
     * call builds its own request object.
     */
    public final void requestBid(String appid, String posId, String sdkToken, NetCallback<BidResponse> callback) {
        long startTime = System.currentTimeMillis();
        BidRequest2 request = new BidRequest2();
        BidRequest2.Impression imp = new BidRequest2.Impression();
        imp.placementId = posId;
        imp.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displayManagerVer = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The request always carries exactly one impression, whose placementId is the posId
        // argument.
        List<BidRequest2.Impression> impList = new ArrayList<>();
        impList.add(imp);
        request.imp = impList;

        BidRequest2.App app = new BidRequest2.App();
        app.id = appid;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        request.app = app;

        BidRequest2.Device device = new BidRequest2.Device();
        device.ua = DeviceInfo.getUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osv = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Picks mccmnc by comparing the operator name with three fixed strings; when none matches,
        // mccmnc stays null and fastjson leaves that key out by default.
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Network codes: ethernet 101, wifi 100, 2G 2, 3G 3, 4G 4; any other type, including no
        // network, falls through to 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each hash is computed from the field set just before it, so a raw identifier has to be
        // assigned before its md5 field.
        device.imei = DeviceInfo.getImei(AdConfig.getContext());
        device.imeiMd5 = FileHasher.md5(device.imei);
        device.oaid = AdConfig.getMdidInfo().getOaid();
        device.oaidMd5 = FileHasher.md5(device.oaid);
        device.dpid = DeviceInfo.getUniqueId(AdConfig.getContext());
        device.dpidMd5 = FileHasher.md5(device.dpid);

        // These fill screenheight and scrennwidth; w above came from getAppScreenWidth rather than
        // getScreenWidth, so the two widths can differ.
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();

        request.device = device;

        request.sdkToken = sdkToken;
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // fastjson writes the request with its JSONField names, and the text is reparsed into
            // an org.json object for the builder's json method. Method 1 is Volley's POST. A
            // JSONException here ends the call with nothing sent, so neither onSuccess nor onFail
            // runs.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            ((NetRequest) NetRequest.requestBuilder(context).url(url).json(jsonObject)
                    .method(1)
                    .success((Response.Listener<JSONObject>) response -> onResponse(callback, response))
                    .fail((Response.ErrorListener) error -> onErrorResponse(callback, error)).build()).request();
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the reply back into text and lets fastjson map it onto BidResponse before passing it
     * to onSuccess.
     */
    private static void onResponse(NetCallback callback, JSONObject response){
        long startTime = System.currentTimeMillis();
        BidResponse s = JSON.parseObject(response.toString(), BidResponse.class);
        callback.onSuccess(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only the Volley error message, which is null when the error carries none.
     */
    private static void onErrorResponse(NetCallback callback, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        callback.onFail( volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; requestBid builds its body itself and passes it through NetRequest.json.
     */
    @Override
    protected String getRequestBody() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private static class InstanceHolder {
        private static final AdBidClient INSTANCE = new AdBidClient();
    }
}
