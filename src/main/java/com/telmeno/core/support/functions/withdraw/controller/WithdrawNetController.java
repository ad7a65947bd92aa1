/*
 * Posts withdraw and coin record requests under the path from getRequestPath. Each public method
 * builds a JSON body, and the private post sends it as a POST to buildUrl of its sub-path, passing
 * the listeners through unchanged; the history and status calls share a body holding only the user
 * id.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现与金币记录接口
 */
public class WithdrawNetController extends BaseNetClient {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void requestCoinHistory(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), userParams(userId), listener, errorListener);
    }

    public void requestCoinStatus(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), userParams(userId), listener, errorListener);
    }

    public void withdrawToWechat(String configId, String userCoin, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // A failed put is only logged and the request is still sent, so the server may get a body
        // without some fields.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userCoin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, listener, errorListener);
    }

    /**
     * type is put as a number while auth and bankUser go in as strings, each under its own key.
     */
    public void withdraw(int type, String auth, String bankUser, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bankUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, listener, errorListener);
    }

    private JSONObject userParams(String userId) {
        // Shared by the coin history and status calls, which send the same body.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private void post(String subPath, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's Request.Method.POST.
        newRequestBuilder().url(buildUrl(subPath)).json(params).success(listener).fail(errorListener).method(1).build().request();
    }
}
