/*
 * Posts small unencrypted JSON objects through the inherited network client, using the builder
 * returned by newRequestBuilder with POST. Each sender builds its URL, puts its arguments under
 * decoded keys and passes the caller's listeners along. Exceptions are logged through Logger with
 * TAG. Both senders print their duration only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class JsonApiRequest extends BaseNetClient {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once at class initialization and reused by postWithTimeAndIds, whereas postWithParam
     * decodes its endpoint inline on every call.
     */
    private static final String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The protected constructor and package-private senders confine use of this class mainly to
     * its own package.
     */
    protected JsonApiRequest(Context context) {
        super(context);
    }

    @Override
    protected String getRequestPath() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725682L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    void postWithParam(String key, com.android.volley.Response.Listener<JSONObject> listener,
                       com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // random holds the URL built from the decoded endpoint, not a random value.
        String random = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            newRequestBuilder().url(random).json(jo).success(listener).fail(errorListener).method(1).build().request();

        } catch (Exception e) {
            // Failures go to Logger rather than standard output, and neither listener is called
            // from this method.
            Logger.error(TAG, e);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725682L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void postWithTimeAndIds(long timestamp, int userId, int deviceId, com.android.volley.Response.Listener<JSONObject> listener,
                         com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String path = buildUrl(requestPath);
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            // The ints are stored as JSON numbers and the timestamp as a long, so a millisecond
            // timestamp keeps full precision.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            
            newRequestBuilder().url(path).json(jo).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            Logger.error(TAG, e);
            // This path both logs the exception and prints its stack trace.
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725682L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
