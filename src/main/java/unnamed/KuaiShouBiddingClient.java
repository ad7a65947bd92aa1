/*
 * Sends a server-to-server bidding request as a protobuf message and delivers the parsed response
 * to a NetCallback. A lazily created singleton extends the base network client. requestBidding
 * builds a request holding the SDK token and one impression entry for the position id, posts it to
 * a URL joined from the service host and two decoded segments, and routes the outcome to two
 * static handlers. Success is logged as JSON text before being passed on, while errors pass on
 * only their message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBiddingClient extends BaseNetClient {
    private static class SingletonHolder {
        /**
         * Created on first access to the holder in getInstance. Class initialization runs once, so
         * every caller shares this instance.
         */
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
    }

    public static KuaiShouBiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        KuaiShouBiddingClient instance = KuaiShouBiddingClient.SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725761L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    protected String getRequestPath() {
        long startTime = System.currentTimeMillis();
        // requestBidding does not call this method, because it joins its own URL segments
        // directly.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725761L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return path;
    }

    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        // This is the same host that requestBidding passes to joinUrl itself.
        String baseUrl = NetUrlUtils.getServiceHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725761L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return baseUrl;
    }

    /**
     * AdConfig's context is read only here, at construction. requestBidding uses the base class's
     * context field when creating the protobuf request.
     */
    protected KuaiShouBiddingClient() {
        super(AdConfig.getContext());
    }

    public final void requestBidding(String sdkToken, String posId, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        // posId must be a decimal long, for example "123" becomes 123L. Null, empty or non-numeric
        // text makes Long.parseLong throw before any request is sent, and that exception reaches
        // the caller, not the callback. Protobuf-java's generated string setters throw on null, so
        // the token is passed through nullToEmpty first. Method code 1 matches Volley's
        // Request.Method.POST value.
        long startTime = System.currentTimeMillis();
        ((ProtobufRequest) ProtobufRequest.create(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.nullToEmpty(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                        .build())
                .setUrl(
                        NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                ).setMethod(1)
                .setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> handleBiddingResponse(callback, resp))
                .setErrorListener((Response.ErrorListener) e -> handleBiddingError(callback, e)).build())
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725761L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the whole response printed as JSON text through JsonFormat, then hands it to the raw
     * callback's onSuccess.
     */
    private static void handleBiddingResponse(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725761L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callers receive only the message string, which is null when the VolleyError was created
     * without one.
     */
    private static void handleBiddingError(NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725761L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
