/*
 * Base for one-shot Volley requests configured through a self-typed builder. A subclass builder
 * collects url, method, listeners and the rest, and its build creates the request. request() then
 * asks the subclass to turn the stored settings into a Volley Request and adds it to the given
 * queue. The type parameters let each builder setter return the concrete builder type, so calls
 * chain without casts.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * 按 builder 的设置发出一次 protobuf 请求；子类把设置做成 Volley 请求
 */
public abstract class BaseProtoRequest<R extends BaseProtoRequest<R, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final int method;
    protected final String url;
    protected final JSONObject headers;
    protected final String authToken;
    /**
     * Not final, so a subclass may change them after construction; the constructor never sets
     * retryCount, so it starts at 0.
     */
    protected RetryPolicy retryPolicy;
    protected int retryCount;
    protected final Response.Listener<T> successListener;
    protected final Response.ErrorListener errorListener;

    /**
     * The builder's raw listener is assigned to a typed field, so a listener of the wrong type
     * fails only when a response is delivered.
     */
    @SuppressWarnings("unchecked")
    protected BaseProtoRequest(BaseProtoRequestBuilder builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.authToken = builder.authToken;
        this.retryPolicy = builder.retryPolicy;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /** 把这次请求做成 Volley 请求，authToken 为空时不带验证头 */
    protected abstract Request<?> buildRequest(String authToken, JSONObject headers);

    public void request() {
        Request<?> request = buildRequest(authToken, headers);
        // Caching is turned off for every request sent here, so a response is never served from
        // the Volley cache.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    public abstract static class BaseProtoRequestBuilder<B extends BaseProtoRequestBuilder<B>> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        /**
         * Defaults when no setter is called: POST, and a null headers object.
         */
        protected int method = Request.Method.POST;
        protected String url;
        protected JSONObject headers;
        /** 验证码，空串为不带 */
        protected String authToken = "";
        protected RetryPolicy retryPolicy;
        protected Response.Listener successListener;
        protected Response.ErrorListener errorListener;

        protected BaseProtoRequestBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        @SuppressWarnings("unchecked")
        public B setUrl(String url) {
            this.url = url;
            // Each setter casts this to B so chains keep the concrete builder type; the cast holds
            // only when B is the subclass itself.
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setMethod(int method) {
            this.method = method;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setSuccessListener(Response.Listener<?> listener) {
            this.successListener = listener;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return (B) this;
        }

        public abstract BaseProtoRequest build();
    }
}
