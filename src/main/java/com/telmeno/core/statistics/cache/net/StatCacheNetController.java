/*
 * Sends cached analytics events to the server: report and flush go to a BatchedStatReporter, which
 * is given this object and calls send with each batch; send posts that JSON payload to a fixed
 * path on the service host.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONObject;

import unnamed.BatchedStatReporter;
import unnamed.Logger;
import unnamed.StatReporter;
import unnamed.StatSettings;

/**
 * 统计事件先缓存到本地，再成批上传到服务端
 */
public class StatCacheNetController extends BaseNetController implements StatReporter, StatSettings {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final BatchedStatReporter reporter;

    public StatCacheNetController(Context context) {
        super(context);
        // The reporter keeps a reference to this controller, which is how its batches come back
        // into send.
        reporter = new BatchedStatReporter(this);
    }

    @Override
    public void report(String event, JSONObject content) {
        reporter.report(event, content);
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    @Override
    public void send(JSONObject payload) {
        newRequestBuilder()
                .url(NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), PATH, null))
                .json(payload)
                .method(Request.Method.POST)
                .success((Response.Listener<JSONObject>) response -> { })
                .fail(error -> Logger.error(TAG, error))
                .build()
                .request();
    }
}
