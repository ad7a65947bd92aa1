/*
 * Fetches ad configuration from the service host and posts event reports, both through the shared
 * base network client. buildUrl joins the service host, the segment from getRequestPath and a
 * sub-path. requestConfig uses a query string as that sub-path, and postEvent uses a fixed decoded
 * segment. requestConfig parses the reply text and gives the caller only one nested JSON object,
 * sending a missing object or unparsable text to the error listener. postEvent only logs its
 * outcome and never reports back to the caller. Settings such as product id and parameters are
 * read from AdConfig on every call.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigClient extends BaseNetClient {
    /**
     * The JVM initializes this holder only on first access from getInstance, and class
     * initialization runs once under its own locking, so concurrent first calls all get the same
     * instance.
     */
    private static class SingletonHolder {
        private static final AdConfigClient INSTANCE = new AdConfigClient();
    }

    public static AdConfigClient getInstance() {
        long startTime = System.currentTimeMillis();
        AdConfigClient instance = AdConfigClient.SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725483L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    protected String getRequestPath() {
        long startTime = System.currentTimeMillis();
        // Returns a constant segment, decoded on each call, that buildUrl places between the host
        // and the sub-path.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725483L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * The context is read from AdConfig once, when the holder class first builds the instance, and
     * is handed to the base client.
     */
    protected AdConfigClient() {
        super(AdConfig.getContext());
    }

    @Override
    protected String buildUrl(String subPath) {
        long startTime = System.currentTimeMillis();
        // getRequestPath is called on every build, so each URL has the form host, path segment,
        // sub-path joined by NetUrlUtils.
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), getRequestPath(), subPath);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725483L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Results arrive only through the two listeners: parsed data goes to listener, and parse
     * problems and network failures go to errorListener.
     */
    public void requestConfig(String extraParam, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so an empty preferred parameter falls
        // back to the default. For example, preferred "" and default "x" gives param "x".
        String param = TextUtils.isEmpty(AdConfig.getPreferredParam()) ? AdConfig.getDefaultParam() : AdConfig.getPreferredParam();
        // The query is a decoded prefix, the product id, a decoded separator and param. The extra
        // parameter and its own separator are appended only when extraParam is neither null nor
        // empty.
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdConfig.getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + param;
        if (!TextUtils.isEmpty(extraParam)) {
            query = query + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraParam;
        }

        ((NetRequestBuilder) NetRequestBuilder.builder(AdConfig.getContext())
                .url(this.buildUrl(query))
                .success((Response.Listener<String>) resp -> {
                    long callbackStart = System.currentTimeMillis();

                    try {
                        // Throws JSONException when resp is not a JSON object. optJSONObject
                        // returns null when the key is absent or its value is not an object.
                        JSONObject data = (new JSONObject(resp)).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A reply without the nested object is turned into an error, so listener
                        // is called only with non-null data.
                        if (data != null) {
                            listener.onResponse(data);
                        } else {
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (JSONException e) {
                        // Parse failures are wrapped in a VolleyError so the caller handles them
                        // through the same error channel as network failures.
                        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if(callbackElapsed > 1689064725483L){
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail((Response.ErrorListener) error -> {
                    long callbackStart = System.currentTimeMillis();
                    // Network failures are forwarded unchanged.
                    errorListener.onErrorResponse(error);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if(callbackElapsed > 1689064725483L){
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725483L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void postEvent(String eventType, String extra, String eventValue) {
        long startTime = System.currentTimeMillis();
        // The URL is built outside the try, so a failure here is not caught by the handler below.
        String url = this.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The try covers building the body and issuing the request. Any exception is printed and
        // the event is dropped, with no callback to the caller.
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            // The extra key is added only when extra is neither null nor empty.
            if (!TextUtils.isEmpty(extra)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }

            // eventValue is always put. With org.json, putting a null value removes the key rather
            // than storing null.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
            this.newRequestBuilder().url(url)
                    .json(body)
                    .success((Response.Listener<JSONObject>) object -> {
                        long callbackStart = System.currentTimeMillis();
                        // The response body is ignored. Success only writes a debug log entry.
                        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if(callbackElapsed > 1689064725483L){
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .fail((Response.ErrorListener) error -> {
                        long callbackStart = System.currentTimeMillis();
                        // Failures are only logged with the error message and are not passed to
                        // the caller.
                        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if(callbackElapsed > 1689064725483L){
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689064725483L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }
}
