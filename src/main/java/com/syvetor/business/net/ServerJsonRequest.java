/*
 * Volley JSON request for the app server that expects a gzip-compressed JSON body and checks a
 * header object before reporting success. parseNetworkResponse gunzips and parses the body.
 * deliverResponse then routes the result through handleResponse, which passes it to the listener
 * only when the header's status is 1 and its error code is 0. Otherwise it delivers a
 * CommonServerError built by buildServerError. Every request makes a single 10-second attempt, and
 * debug builds log slow responses and failures with the stored URL and body.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.orhanobut.logger.Logger;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.AppLog;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;

public class ServerJsonRequest extends JsonObjectRequest {

    public static final int METHOD_POST = Method.POST;

    /**
     * These copies are used only for logging. requestBody holds the body's JSON text, or "{}" when
     * no body was given.
     */
    private String url;
    private String requestBody;
    private boolean useAlternateUrl = false;

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // The null replacement happens after super, so Volley still gets the original argument and
        // only the logged requestBody changes.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Without a method argument, Volley's JsonObjectRequest uses GET for a null body and POST
        // otherwise.
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        AppLog.logDebug(jsonRequest.toString());
        applyRetryPolicy();
    }

    public static ServerJsonRequest create(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest create = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        // The factory differs from the constructor only by this flag, and the flag only changes
        // the content-type prefix.
        create.setUseAlternateUrl(true);
        return create;
    }

    private void applyRetryPolicy() {
        // Zero retries means one attempt that fails after 10000 ms, and a zero multiplier keeps
        // the timeout from growing.
        int maxRetryTimes = 0;
        int timeout = 10000;
        float backoffMultiplier = 0.f;// 指数退避乘数
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeout, maxRetryTimes, backoffMultiplier);
        setRetryPolicy(retryPolicy);
    }

    public void setUseAlternateUrl(boolean use) {
        useAlternateUrl = use;
    }

    @Override
    public String getBodyContentType() {
        if (useAlternateUrl) {
            // Both branches append the params encoding, and only the decoded prefix depends on the
            // flag.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Success goes through the header check instead of reaching the listener directly.
        handleResponse(response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure here, such as a body that is not gzip or not valid JSON, becomes a
            // ParseError for the error listener.
            String jsonString = FileUtils.gunzipToString(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jsonResonse, JSONObject error, int status) {
        // The opt reads return 0 for a missing code and an empty message for a missing message,
        // instead of throwing.
        int errorCode = error.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = error.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Error code 4 is also shown to the user as a toast carrying the server's message.
        if (errorCode == 4) {
            ToastUtils2.show(SystemHelper.getApplication(), message);
        }
        CommonServerError err = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
        err.setStatus(status);
        err.setErrorCode(errorCode);
        err.setMessage(message);
        if (AdSwitch.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }

        // The failing exchange is written to the crash log in every build, not only in debug
        // builds.
        CrashLogWriter.getInstance().logJsonDebug(url, requestBody, jsonResonse);
        return err;
    }

    protected void handleResponse(JSONObject resonse) {
        try {
            AppLog.logDebug(resonse.toString());
            // getJSONObject throws if the header is missing, and the catch delivers that as a
            // ParseError.
            JSONObject respHeader = resonse.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = respHeader.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = respHeader.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Status 1 with code 0 succeeds. Status 1 with code 7 is an error, and so is a header
            // with no status, which is read as 0.
            if (status == 1 && errorCode == 0) {
                super.deliverResponse(resonse);
            } else {
                // Calling super bypasses this class's deliverError override, so these server
                // errors skip its debug logging.
                super.deliverError(buildServerError(url, requestBody, resonse, respHeader, status));
            }

            if (AdSwitch.isDebug()) {
                int timeConsume = resonse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (timeConsume > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timeConsume + "   " + getUrl());
                }
            }

            // This runs after either delivery, so both successful and failed responses go through
            // the severity check.
            CrashLogWriter.getInstance().logJsonIfSevere(url, requestBody, resonse);

        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener is told first. The logging below runs only in debug builds and only for
        // errors that reach this override, such as timeouts, network failures and parse errors
        // from parseNetworkResponse.
        super.deliverError(error);

        if (AdSwitch.isDebug()) {
            String debugInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());

            Logger.d((Object) debugInfo);
            CrashLogWriter.getInstance().logDebug(url, debugInfo);
        }
    }



}
