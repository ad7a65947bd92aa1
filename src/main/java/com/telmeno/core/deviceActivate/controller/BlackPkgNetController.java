/*
 * Posts one device fingerprint string to the service host. The raw JSON reply or the error goes
 * straight to the caller's listeners; nothing is parsed or stored here.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把设备指纹（黑盒）交给服务端查询
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        // The context kept by BaseNetController is the one used later to build the request.
        super(context);
    }

    public void requestBlackPkg(String blackBox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), blackBox);
        } catch (JSONException e) {
            // A failed put returns without calling either listener, so the caller then hears
            // nothing back.
            return;
        }
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The caller's listeners are attached as they are, so handling the result is left entirely
        // to the caller.
        NetRequest.requestBuilder(context).url(url).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
