/*
 * Sends two kinds of JSON report to the service host as POST requests. Each report method builds a
 * two-field body. It then gets a URL from `buildUrl`, which joins the host from `NetUrlUtils`, the
 * segment from `getApiPath` and a per-call postfix. It sends the body via `NetRequest` with method
 * 1, which in Volley is POST. The success and error listeners do nothing with what they receive,
 * so callers get no result or failure signal. `getHostPrefix` picks one of two prefixes from the
 * module service's net mode.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报请求类
 */
public class ReportRequest extends BaseNetController {

    /**
     * The context goes to `BaseNetController`, which provides the `context` field the report
     * methods pass to `NetRequest.requestBuilder`.
     */
    protected ReportRequest(Context ctx) {
        super(ctx);
    }

    /**
     * Path segment placed between the host and the postfix in `buildUrl`; because it is protected,
     * a subclass can redirect every report by overriding it.
     */
    protected String getApiPath() {
        long _methodStartNs = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725484L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void reportData(String oaid) {
        long _methodStartNs = System.currentTimeMillis();
        JSONObject requestBody = new JSONObject();

        // If a `put` throws, the stack trace is printed and the request is still sent with
        // whatever fields were added before the failure.
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            // With `org.json`, putting a null value removes the key, so a null `oaid` sends a body
            // containing only the first field.
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The URL is built before the request, so `getApiPath` is consulted for every report, not
        // cached.
        String url = this.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((NetRequest) NetRequest.requestBuilder(context).url(url).json(requestBody).method(1)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        long _methodStartNs = System.currentTimeMillis();
                        handleResponse(object);
                        long _methodEndNs = System.currentTimeMillis();
                        if (_methodEndNs - _methodStartNs > 1689064725484L) {
                            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Receives the response body but reads nothing from it, so a server-side
                    // rejection inside a successful response goes unnoticed.
                    public void handleResponse(JSONObject object) {
                        long _methodStartNs = System.currentTimeMillis();
                        long _methodEndNs_1 = System.currentTimeMillis();
                        if (_methodEndNs_1 - _methodStartNs > 1689064725484L) {
                            System.out.println(_methodEndNs_1 - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).fail(new Response.ErrorListener() {
            // Network errors are swallowed here: no log, no retry, and nothing reaches the caller.
            @Override
            public void onErrorResponse(VolleyError error) {
                long _methodStartNs = System.currentTimeMillis();
                long _methodEndNs = System.currentTimeMillis();
                if (_methodEndNs - _methodStartNs > 1689064725483L) {
                    System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725484L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportDataWithType(String data, int type) {
        long _methodStartNs = System.currentTimeMillis();
        JSONObject reqBody = new JSONObject();

        try {
            // The first field holds whatever `EventReporter.pickSourceName` returns for `type`,
            // and the second holds the raw `data`.
            reqBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventReporter.pickSourceName(type));
            reqBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = this.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((NetRequest) NetRequest.requestBuilder(context).url(url).json(reqBody).method(1)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        long _methodStartNs = System.currentTimeMillis();
                        handleResponse(object);
                        long _methodEndNs = System.currentTimeMillis();
                        if (_methodEndNs - _methodStartNs > 1689064725484L) {
                            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Like the other report's handler, this ignores the response body, so the send
                    // is fire-and-forget.
                    public void handleResponse(JSONObject object) {
                        long _methodStartNs = System.currentTimeMillis();
                        long _methodEndNs = System.currentTimeMillis();
                        if (_methodEndNs - _methodStartNs > 1689064725484L) {
                            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).fail(new Response.ErrorListener() {
            // Errors are dropped without logging, so a failed report leaves no trace.
            @Override
            public void onErrorResponse(VolleyError error) {
                long _methodStartNs = System.currentTimeMillis();
                long _methodEndNs = System.currentTimeMillis();
                if (_methodEndNs - _methodStartNs > 1689064725484L) {
                    System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725484L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Combines three parts: host, API path and postfix. Changing `getApiPath` or the service host
     * changes every URL built here.
     */
    protected String buildUrl(final String postfix) {
        long _methodStartNs = System.currentTimeMillis();
        String result = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), this.getApiPath(), postfix);
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725484L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private String getHostPrefix() {
        long _methodStartNs = System.currentTimeMillis();
        IModuleSceneAdService moduleService = ServiceManager.getService(IModuleSceneAdService.class);
        String result;
        // Net mode 0 selects the first prefix; any other mode value selects the second.
        if (moduleService.getNetMode() == 0) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725484L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
