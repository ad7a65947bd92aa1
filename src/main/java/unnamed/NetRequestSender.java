/*
 * Sends JSON requests to one base URL through the inherited Volley request queue, using a lazily
 * created singleton. Both send methods sign a URL, take common wrapped parameters and add the
 * caller's JSON after buildPayload enriches, compresses and Base64-encodes it. They then wrap
 * everything again with wrapJsonPayload and enqueue a ServerJsonRequest. sendRequest also stamps
 * the launch count into the caller's object, while sendRequestWithTimeout skips that and replaces
 * the retry policy. Each returns a ResponseWrapper around the queued request.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseNetworkClient;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.ResponseWrapper;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class NetRequestSender extends BaseNetworkClient {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static NetRequestSender instance;

    private NetRequestSender() {
        super(SystemHelper.getApplication());
    }

    public static NetRequestSender getInstance() {
        if (instance == null) {
            synchronized (NetRequestSender.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new NetRequestSender();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 补充公共字段后压缩并Base64编码,失败时返回原始json
     */
    private String buildPayload(JSONObject jsonObject) {
        try {
            // The caller's JSONObject is changed in place: three common fields are added before it
            // is serialized, and they stay on the object afterwards.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.settingNUpper);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getDeviceId(context));
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), System.currentTimeMillis());

            byte[] srcByte = jsonObject.toString().getBytes();
            byte[] compressedBytes = LzCodec.compress(srcByte, 0x03);
            // NO_WRAP keeps the Base64 text on a single line so it fits as one JSON string value.
            return new String(Base64.encode(compressedBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return jsonObject.toString();
        }
    }

    public ResponseWrapper sendRequest(JSONObject jsonObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AdSwitch.isDebug());

        JSONObject params = NetRequestParams.buildWrappedParams(context);
        int launchCount = AppPrefs.getInstance().getLaunchCount();
        // put can throw JSONException, which propagates through the throws clause before anything
        // is queued.
        jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchCount);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), buildPayload(jsonObject));

        JSONObject biThreshold = NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug());

        ServerJsonRequest request = new ServerJsonRequest(url, biThreshold, successListener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        // 返回请求的封装
        return ResponseWrapper.wrap(request);
    }

    public ResponseWrapper sendRequestWithTimeout(JSONObject jsonObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignatureWithTokenKey(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AdSwitch.isDebug());

        JSONObject params = NetRequestParams.buildWrappedParams(context);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), buildPayload(jsonObject));

        JSONObject biThreshold = NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug());

        ServerJsonRequest request = new ServerJsonRequest(url, biThreshold, successListener, errorListener);
        request.setUseAlternateUrl(true);
        // 5000 ms timeout, zero retries and a zero backoff multiplier: the request fails after a
        // single attempt of about five seconds at most.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        requestQueue.add(request);
        // 返回请求的封装
        return ResponseWrapper.wrap(request);
    }

}
