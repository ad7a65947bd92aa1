package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * What a client hands back for a request it queued, so that the caller can cancel it.
 */
public class ResponseWrapper {

    private final Request<?> request;

    private ResponseWrapper(Request<?> request) {
        this.request = request;
    }

    public static ResponseWrapper wrap(Request<?> request) {
        return new ResponseWrapper(request);
    }

    public static void cancel(ResponseWrapper wrapper) {
        if (wrapper != null && wrapper.request != null) {
            wrapper.request.cancel();
        }
    }
}
