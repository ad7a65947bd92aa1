/*
 * Sends JSON POST requests through one shared OkHttp client and delivers each outcome to Volley
 * listener types on the main thread. postJson builds a signed header object from NetRequestParams
 * and sends it as a single header value. It nests the payload under one key, encrypts it with
 * AESUtils and enqueues the call. The callback decrypts the reply, reads a status code and routes
 * the result to at most one of these paths: success, server error, null body, parse error or
 * transport failure. Each path is posted through MainThreadPoster, which logs through logResponse
 * or logFailure when Logger is enabled and then invokes the listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.AESUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpApi {

    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * getHttpClient creates the client lazily and reuses it for every request. The null check
     * takes no lock, so concurrent first calls can each build a client, and the last one stored is
     * the one kept.
     */
    private static OkHttpClient httpClient;

    /**
     * 获取httpClient
     *
     * @return OkHttpClient
     */
    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        if (httpClient == null) {
            // Only the connect timeout is set to 30 seconds; read and write timeouts keep OkHttp's
            // defaults. Every call from this client gets an event listener from
            // TimingEventListener's factory. retryOnConnectionFailure lets OkHttp retry on a fresh
            // connection after a connection problem.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient client = httpClient;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725051L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }


    /**
     * post请求,传输json格式数据
     */
    public static void postJson(Context context, String url, final JSONObject json, final Listener<JSONObject> listener,
                                final ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The header starts from the common parameters for this context. The timestamp is put
        // first and the sign is a digest of the whole object including it, so the sign must be
        // computed after the timestamp is added and before the sign itself is added.
        final JSONObject header = NetRequestParams.buildParams(context);
        try {
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = HashUtils.digestString(header.toString());
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {
        }
        // If either put fails, the request still goes out; the header just lacks that field.
        final String headerJson = header.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON text carry non-ASCII characters, which
        // Headers.Builder.add would reject in a value.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);
        //POST参数构造
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(builder.build());
        // With a null payload no body is set, so the request builder keeps its default method,
        // GET. Otherwise the payload is nested under one key, serialized, encrypted and posted
        // with the decoded media type.
        if (json != null) {
            JSONObject postParams = new JSONObject();
            try {
                postParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), AESUtils.encrypt(postParams.toString())));
        }
        final Request request = requestBuilder.build();

        //创建call
        getHttpClient().newCall(request).enqueue(new Callback() {
            // Only transport failures with no response arrive here. If errorListener is null,
            // nothing is posted or logged.
            @Override
            public void onFailure(Call call, IOException exception) {
                long startTime = System.currentTimeMillis();
                if (errorListener != null) {
                    MainThreadPoster.postToMain(() -> notifyFailure(call, headerJson, json, exception, errorListener));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs on the main thread. Only the exception's message goes into the VolleyError, so
            // the listener does not see the original exception type.
            private void notifyFailure(Call call, String headerJson, JSONObject json, IOException exception, ErrorListener errorListener) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerJson, json, exception);
                VolleyError error = new VolleyError(exception.getMessage());
                errorListener.onErrorResponse(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                long startTime = System.currentTimeMillis();
                try {
                    // The HTTP status code is never checked. A non-2xx reply is handled like any
                    // other, through its decrypted body.
                    ResponseBody body = response.body();
                    JSONObject jsonObject;
                    if (body != null) {
                        // body.string() reads the whole body. Any exception thrown by decrypt or
                        // by the JSONObject constructor lands in the catch below as a parse error.
                        jsonObject = new JSONObject(AESUtils.decrypt(body.string()));
                        // optInt returns 0 when the key is missing or not numeric. So a reply
                        // whose decrypted JSON lacks the code key still takes the success path.
                        int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            if (listener != null) {
                                MainThreadPoster.postToMain(() -> notifySuccess(call, headerJson, json, jsonObject, listener));
                            }
                        } else {
                            // optString yields an empty string when the key is absent. The code
                            // and message together form the server error passed to errorListener.
                            String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(code);
                            error.setMessage(message);
                            if (errorListener != null) {
                                MainThreadPoster.postToMain(() -> notifyServerError(call, headerJson, json, jsonObject, errorListener, error));
                            }
                        }
                    } else {
                        // A null body is reported as a ParseError that wraps a
                        // NullPointerException. The exception's stack trace is copied onto the
                        // error so both point to where they were built.
                        NullPointerException exception = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError error = new ParseError(exception);
                        error.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            MainThreadPoster.postToMain(() -> notifyNullBody(call, headerJson, json, exception, errorListener, error));
                        }
                    }
                } catch (Exception exception) {
                    // Any exception raised while decrypting, parsing or building the errors above
                    // is caught here. Its stack trace prints only when Logger is enabled.
                    if (Logger.getEnabled()) {
                        exception.printStackTrace();
                    }
                    VolleyError error = new ParseError(exception);
                    error.setStackTrace(exception.getStackTrace());
                    if (errorListener != null) {
                        MainThreadPoster.postToMain(() -> notifyParseError(call, headerJson, json, exception, errorListener, error));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The listener receives only the object nested under one key of the reply.
            // optJSONObject returns null if that key is absent or not an object, so listeners must
            // accept null.
            private void notifySuccess(Call call, String headerJson, JSONObject json, JSONObject jsonObject, Listener<JSONObject> listener) {
                long startTime = System.currentTimeMillis();
                logResponse(call, headerJson, json, jsonObject);
                listener.onResponse(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the full decrypted reply, including its code and message, before passing the
            // prepared server error on.
            private void notifyServerError(Call call, String headerJson, JSONObject json, JSONObject jsonObject, ErrorListener errorListener, StarbabaServerError error) {
                long startTime = System.currentTimeMillis();
                logResponse(call, headerJson, json, jsonObject);
                errorListener.onErrorResponse(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The null-body and parse-error paths log the message of the underlying exception, but
            // the listener receives the ParseError that wraps it.
            private void notifyNullBody(Call call, String headerJson, JSONObject json, NullPointerException exception, ErrorListener errorListener, VolleyError error) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerJson, json, exception);
                errorListener.onErrorResponse(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void notifyParseError(Call call, String headerJson, JSONObject json, Exception exception, ErrorListener errorListener, VolleyError error) {
                long startTime = System.currentTimeMillis();
                logFailure(call, headerJson, json, exception);
                errorListener.onErrorResponse(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This timing covers only building and enqueuing the request, because enqueue does not
        // wait for the network.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725051L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Does nothing unless Logger is enabled. Otherwise it writes the method, URL, request payload,
     * header JSON and decrypted reply at verbose level, framed by fixed lines before and after. A
     * null payload prints as an empty string.
     */
    private static void logResponse(Call call, String headerJson, JSONObject json, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        if (Logger.getEnabled()) {
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((json == null) ? "" : json.toString()));
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725051L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same layout as logResponse but ends with the exception message instead of a reply.
     * A null message concatenates as the text null.
     */
    private static void logFailure(Call call, String headerJson, JSONObject json, Exception exception) {
        long startTime = System.currentTimeMillis();
        if (Logger.getEnabled()) {
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((json == null) ? "" : json.toString()));
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage());
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725051L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
