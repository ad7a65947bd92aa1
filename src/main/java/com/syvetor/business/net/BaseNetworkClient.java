package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the clients of the app's server: the context they build parameters from and the
 * queue they send their requests on.
 */
public abstract class BaseNetworkClient {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetworkClient(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueueFactory.getDefaultQueue(this.context);
    }

    /**
     * @return the path of the client's service, put after the server's base URL
     */
    protected abstract String getBaseUrl();
}
