/*
 * Network client that posts a single event as a JSON body. doRequest packs its five arguments into
 * a JSONObject, and postJson turns a decoded path into a URL with buildUrl and sends the body with
 * the caller's success and failure listeners. AdEventReporter creates one instance from the
 * application context and calls doRequest.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上传请求类.
 * **/
public class EventUploadRequest extends com.telmeno.core.base.net.BaseNetClient {
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only subclasses and classes in this package, such as AdEventReporter, can
     * create it.
     */
    protected EventUploadRequest(Context ctx) {
        super(ctx);
    }

    @Override
    protected String getRequestPath() {
        long currentTimeMillis = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * 发送 JSON 请求
     */
    protected void postJson(JSONObject data, Response.Listener<JSONObject> l, Response.ErrorListener e){
        long currentTimeMillis = System.currentTimeMillis();
        String context = buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Method code 1 matches Volley's Request.Method.POST numbering. The listeners are handed
        // to the builder unchanged.
        newRequestBuilder().url(context).json(data).success(l).fail(e).method(1).build().request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传一条广告事件
     */
    protected void doRequest(int type, String subType, String unitId, String position, String others, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            // Null string arguments are dropped, because JSONObject.put removes a key when given
            // null.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subType);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitId);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), others);
        } catch (JSONException e) {
            // After a JSONException the partly filled object is still posted.
            e.printStackTrace();
        }
        postJson(data, listener, errorListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
