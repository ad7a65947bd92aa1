/*
 * Sends signed JSON POST-style requests through one shared client built on BaseNetworkClient. Each
 * public method builds a signed URL with NetRequestParams.buildSignatureWithTokenKey from a
 * decoded path plus either getBaseUrl() or the cached token. It fills a JSONObject that starts
 * from the shared wrapped parameters, wraps it with wrapJsonPayload, and flags the request to use
 * the alternate URL. It then adds the request to the inherited requestQueue and returns a
 * ResponseWrapper around it. Results arrive later through the supplied listener or errorListener,
 * and every step passes AdSwitch.isDebug() so debug and release builds sign and wrap alike.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseNetworkClient;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.ResponseWrapper;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Singleton client whose methods all follow the same build, wrap, flag, enqueue and wrap-return
 * sequence, differing only in URL source and body fields.
 */
public class NetRequestSender2 extends BaseNetworkClient {
    /**
     * volatile is required by the double-checked locking in getInstance, so a thread reading a
     * non-null reference also sees the fully constructed object.
     */
    private static volatile NetRequestSender2 instance;

    /**
     * Private so getInstance is the only way to create the client; it is bound to the application
     * context rather than any activity.
     */
    private NetRequestSender2() {
        super(SystemHelper.getApplication());
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both passed the first check from each creating a client.
     */
    public static NetRequestSender2 getInstance() {
        if (instance == null) {
            synchronized (NetRequestSender2.class) {
                if (instance == null) {
                    instance = new NetRequestSender2();
                }
            }
        }
        return instance;
    }

    /**
     * Used as the second argument to buildSignatureWithTokenKey by postUserProfile, postSigned and
     * postAlipayBind, while the other methods use the cached token instead.
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Any JSONException from put propagates before requestQueue.add, so a failure here sends
     * nothing.
     */
    public ResponseWrapper postUserProfile(UserProfile profile,
                                            Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(context);
        // Seven profile fields a to g go in under decoded keys; with org.json a null field value
        // removes that key rather than storing null, and two equal keys would keep only the later
        // value.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.a);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.b);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.c);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.d);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.e);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.f);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.g);
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * Sends only the shared wrapped parameters with no extra fields.
     */
    public ResponseWrapper postSigned(Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(context);
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * Adds the Alipay open ID and user ID from authBean to the shared parameters.
     */
    public ResponseWrapper postAlipayBind(AlipayAuthBean authBean,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliUserId);
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * Unlike postUserProfile, signs against the cached token or its default instead of
     * getBaseUrl(), and sends only profile.d.
     */
    public ResponseWrapper postWithExtra(UserProfile profile,
                                          Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetRequestParams.getCachedTokenOrDefault(AdSwitch.isDebug()), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.d);
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * The device ID is spliced between two decoded path pieces, so it travels in the URL rather
     * than the body.
     */
    public ResponseWrapper postDeviceInfo(Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + NetRequestParams.getDeviceId(SystemHelper.getApplication())
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetRequestParams.getCachedTokenOrDefault(AdSwitch.isDebug()), AdSwitch.isDebug());
        // A null body is passed because this method never builds a parameter object.
        ServerJsonRequest request = new ServerJsonRequest(url, null, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * Fields added inside the try block are best effort, and the request is sent even when one of
     * them fails.
     */
    public ResponseWrapper postWithSession(Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetRequestParams.getCachedTokenOrDefault(AdSwitch.isDebug()), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(context);
        try {
            String deviceId = NetRequestParams.getDeviceId(context);
            // TextUtils.isEmpty covers both null and empty, so no device field is added in either
            // case.
            if (!TextUtils.isEmpty(deviceId)) {
                // Bytes come from the platform default charset and are compressed with LzCodec at
                // level 3. They are then Base64-encoded with NO_WRAP so the value has no line
                // breaks, and read back into a String using a decoded charset name.
                byte[] compressed = LzCodec.compress(deviceId.getBytes(), 3);
                String deviceValue = new String(Base64.encode(compressed, Base64.NO_WRAP),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceValue);
            }
            // If getUserId or getSavedId throws, fields put earlier stay in the body. For example,
            // the encoded device value is kept while the account and saved IDs are missing.
            String accountId = ServiceRouter.getInstance().getAccountService().getUserId();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs.getInstance().getSavedId());
        } catch (Exception e) {
            // The exception is only printed, and execution falls through to sending the request.
            e.printStackTrace();
        }
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * Uses buildWrappedParamsWithFlag with false in place of buildWrappedParams and adds no
     * fields.
     */
    public ResponseWrapper postPlain(Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetRequestParams.getCachedTokenOrDefault(AdSwitch.isDebug()), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParamsWithFlag(context, false);
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * Adds the caller's value under one decoded key, and a null value leaves that key out of the
     * body.
     */
    public ResponseWrapper postWithValue(String value,
                                          Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetRequestParams.getCachedTokenOrDefault(AdSwitch.isDebug()), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

    /**
     * The unique ID is fetched before the URL is signed, so it is ready before any parameters are
     * built.
     */
    public ResponseWrapper postWithCode(int code,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        String extra = SystemHelper.getOrCreateUniqueId();
        String url = NetRequestParams.buildSignatureWithTokenKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetRequestParams.getCachedTokenOrDefault(AdSwitch.isDebug()), AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParamsWithFlag(context, false);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        // code is stored as a JSON number, not a string.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        ServerJsonRequest request = new ServerJsonRequest(url,
                NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        return ResponseWrapper.wrap(request);
    }

}
