/*
 * Sends a CSJ bidding token, with its scene and position ids, as a protobuf request and hands the
 * decoded protobuf reply to the caller's NetCallback. The instance is a lazily created singleton
 * built with the ad config's context. On success the reply is logged as JSON before onSuccess is
 * called, and any Volley error reaches onFail as its message text.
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
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * 穿山甲服务端竞价：把 SDK 给的竞价 token 发给竞价服务，取回广告数据和出价
 */
public class CsjBiddingClient extends BaseNetClient {
    /**
     * The holder class means the instance is built on the first getInstance call, thread-safely
     * under the class-loading rules.
     */
    private static class SingletonHolder {
        private static final CsjBiddingClient INSTANCE = new CsjBiddingClient();
    }

    public static CsjBiddingClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected CsjBiddingClient() {
        super(AdConfig.getContext());
    }

    @Override
    protected String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The request is sent with method 1, which is Volley's POST, and expects a
     * CSJS2SBiddingBean.Resp in reply.
     */
    public final void requestBidding(String token, String sceneAdId, String posId, NetCallback<CSJS2SBiddingBean.Resp> callback) {
        ((ProtobufRequest) ProtobufRequest.create(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(token)
                        .setSceneAdId(sceneAdId)
                        .setPositionId(posId)
                        .build())
                .setUrl(buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<CSJS2SBiddingBean.Resp>) resp -> handleBiddingResponse(callback, resp))
                .setErrorListener((Response.ErrorListener) e -> handleBiddingError(callback, e)).build())
                .request();
    }

    private static void handleBiddingResponse(NetCallback<CSJS2SBiddingBean.Resp> callback, CSJS2SBiddingBean.Resp resp) {
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        callback.onSuccess(resp);
    }

    /**
     * The callback gets only the error's message, which may be null; the status code and the cause
     * are not passed on.
     */
    private static void handleBiddingError(NetCallback<CSJS2SBiddingBean.Resp> callback, VolleyError error) {
        callback.onFail(error.getMessage());
    }
}
