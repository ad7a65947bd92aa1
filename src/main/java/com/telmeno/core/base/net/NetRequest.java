/*
 * Configures and sends a single Volley request. requestBuilder wraps a new NetRequest in a Builder
 * whose setters write straight into it. request() picks a JsonObjectRequest when a JSON body is
 * set and a StringRequest otherwise, then adds it to one queue shared by every NetRequest in the
 * process. The method defaults to GET.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * 一次网络请求。带 json 请求体时按 json 收发（回调得到 JSONObject），否则回调得到响应文本。
 */
public class NetRequest {
    private static RequestQueue requestQueue;

    protected final Context context;
    private String url;
    private JSONObject json;
    private int method = Request.Method.GET;
    private Response.Listener successListener;
    private Response.ErrorListener errorListener;

    protected NetRequest(Context context) {
        // The application context is kept when there is one, so the request and the shared queue
        // do not hold an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(new NetRequest(context));
    }

    /**
     * Created once under the class lock, from the context of the first request sent.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    @SuppressWarnings("unchecked")
    public void request() {
        Request<?> request;
        // The success listener is raw, so it must accept a JSONObject when json is set and a
        // String otherwise; a mismatch fails only when the response is delivered.
        if (json != null) {
            request = new JsonObjectRequest(method, url, json, successListener, errorListener);
        } else {
            request = new StringRequest(method, url, successListener, errorListener);
        }
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    public static class Builder {
        private final NetRequest request;

        protected Builder(NetRequest request) {
            this.request = request;
        }

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            request.json = json;
            return this;
        }

        public Builder method(int method) {
            request.method = method;
            return this;
        }

        public <T> Builder success(Response.Listener<T> listener) {
            request.successListener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            request.errorListener = listener;
            return this;
        }

        public NetRequest build() {
            // Returns the same object the setters changed, so setters called after build still
            // change it.
            return request;
        }
    }
}
