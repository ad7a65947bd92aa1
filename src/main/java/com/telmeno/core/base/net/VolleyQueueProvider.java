/*
 * Keeps one Volley queue for the process, created on first call from the application context when
 * there is one; it is separate from the queue inside NetRequest.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * protobuf 请求共用的 Volley 请求队列
 */
public class VolleyQueueProvider {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return requestQueue;
    }
}
