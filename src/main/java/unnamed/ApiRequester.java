/*
 * Builds signed JSON requests against one base URL and queues them on the inherited Volley request
 * queue, through a lazily created process-wide singleton. Each of the three send methods follows
 * the same path. It gets a token or default, builds a signed URL from that token, a decoded path
 * key and the base URL, and builds the common params from the context. It then adds its own
 * fields, wraps the payload, marks the request to use the alternate URL, queues it and returns a
 * wrapper. The AdSwitch debug flag goes to every NetRequestParams step, so signing and wrapping
 * follow the same mode.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetworkClient;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.ResponseWrapper;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequester extends BaseNetworkClient {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ApiRequester instance;

    protected ApiRequester() {
        // Takes the application from SystemHelper, so callers never supply a context.
        super(SystemHelper.getApplication());
    }

    /**
     * Synchronized so that concurrent first calls cannot construct two instances.
     */
    public static synchronized ApiRequester getInstance() {
        if (instance == null) {
            instance = new ApiRequester();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // Every URL built by the send methods starts from this decoded base.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ResponseWrapper sendRequest(Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        String tokenOrDefault = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug());
        String url = NetRequestParams.buildSignatureParts(tokenOrDefault, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(),
                AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(this.context);
        // The launch count is logged on every call but sent only when positive; a zero count
        // leaves that field out of the payload.
        int launchCount = AppPrefs.getInstance().getLaunchCount();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + launchCount);
        if (launchCount > 0)
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchCount);
        String token = ServiceRouter.getInstance().getAccountService().getToken();
        // The account token is sent as well; with org.json, putting a null value removes the key,
        // so a null token leaves the field absent.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        boolean isNew = AppPrefs.getInstance().isNewUser();
        // The new-user flag is always sent, whether true or false.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isNew);
        ServerJsonRequest serverJsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        serverJsonRequest.setUseAlternateUrl(true);
        requestQueue.add(serverJsonRequest);
        // Results arrive through listener and errorListener; the returned wrapper only wraps the
        // already-queued request.
        return ResponseWrapper.wrap(serverJsonRequest);
    }

    /**
     * Same flow as sendRequest but sends only the common params, with no launch count, token or
     * new-user fields.
     */
    public ResponseWrapper sendPlainRequest(Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) throws Exception {
        String tokenOrDefault = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug());
        String url = NetRequestParams.buildSignatureParts(tokenOrDefault, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(),
                AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(this.context);
        ServerJsonRequest serverJsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        serverJsonRequest.setUseAlternateUrl(true);
        requestQueue.add(serverJsonRequest);
        return ResponseWrapper.wrap(serverJsonRequest);
    }

    public ResponseWrapper sendRequestWithParam(int value, Response.Listener<JSONObject> listener,
                                                Response.ErrorListener errorListener) throws Exception {
        String tokenOrDefault = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug());
        String url = NetRequestParams.buildSignatureParts(tokenOrDefault, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(),
                AdSwitch.isDebug());
        JSONObject params = NetRequestParams.buildWrappedParams(this.context);
        // The caller's int is the only field added on top of the common params, under one decoded
        // key.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ServerJsonRequest serverJsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJsonPayload(params, AdSwitch.isDebug()), listener, errorListener);
        serverJsonRequest.setUseAlternateUrl(true);
        requestQueue.add(serverJsonRequest);
        return ResponseWrapper.wrap(serverJsonRequest);
    }
}
