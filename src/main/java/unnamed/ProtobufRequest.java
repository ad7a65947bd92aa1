/*
 * Sends a protobuf message over Volley and turns the reply into a typed protobuf message for the
 * caller. A caller gets a builder from create, which fixes the response type and the request
 * queue, adds the request message and other settings, and calls build, which refuses to continue
 * without an auth token. The buildRequest override wraps those settings in a ProtobufVolleyRequest
 * whose listeners route back to deliverSuccess or deliverError; these log when logging is on and
 * then call the caller's listeners. On the wire, the inner request posts the serialized message
 * and keeps the raw reply bytes. On delivery it reads them as a response envelope: a zero code
 * yields a message of the template's type built from the envelope's data, while any other code or
 * a decode failure becomes an error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseProtoRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.VolleyQueueProvider;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the message type the caller receives on success; it is fixed by the template passed to
 * create.
 */
public class ProtobufRequest<T extends Message> extends BaseProtoRequest<ProtobufRequest<T>, T> {
        /**
         * Message serialized as the request body; it stays null when the builder never set one,
         * and then no body is sent and logging prints an empty string.
         */
        private final Message requestMessage;
        /**
         * Used only as a prototype: its type supplies a fresh builder into which each reply's data
         * is merged, so its own field values never reach the caller.
         */
        private final T responseTemplate;

        /**
         * Only public way to get a builder, since the builder constructor and setResponseTemplate
         * are private; the queue comes from VolleyQueueProvider for the given context.
         */
        public static <T extends Message> ProtobufRequestBuilder<T> create(Context context, T responseTemplate) {
                long timer = System.currentTimeMillis();
                ProtobufRequestBuilder builder = new ProtobufRequest.ProtobufRequestBuilder<T>(context, VolleyQueueProvider.getRequestQueue(context)).setResponseTemplate(responseTemplate);
                timer = System.currentTimeMillis() - timer;
                if (timer > 1689064725052L) {
                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return builder;
        }

        /**
         * In the code here it is reached only from build2, so the auth token has already been
         * checked and the builder's headers defaulted.
         */
        protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
                super(builder);
                this.requestMessage = builder.requestMessage;
                this.responseTemplate = (T) builder.responseTemplate;
                // 不需要重试
                this.retryCount = 0;
        }

        /**
         * Creates the Volley request for one send. requestId is passed in the constructor's
         * authToken position, so it becomes the value of the single header added in
         * ProtobufVolleyRequest.getHeaders; it also tags both callbacks so log lines pair each
         * reply with its request.
         */
        @Override
        protected Request<?> buildRequest(final String requestId, JSONObject headers) {
                long timer = System.currentTimeMillis();
                // The anonymous listeners close over requestId and forward to this object's
                // deliver methods rather than straight to the caller's listeners, so every outcome
                // is logged before the caller sees it.
                ProtobufVolleyRequest volleyRequest = new ProtobufVolleyRequest<Message>(this.method, this.url, requestId, requestMessage,
                                responseTemplate, new Listener<Message>() {
                                        @Override
                                        public void onResponse(Message response) {
                                                deliverSuccess(requestId, response);
                                        }
                                }, new ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                                deliverError(requestId, error);
                                        }
                                });

                // A retry policy set on the builder takes precedence over the default below.
                if(this.retryPolicy != null) {
                        volleyRequest.setRetryPolicy(this.retryPolicy);
                } else {
                        // DefaultRetryPolicy takes a timeout in ms, a retry count and a backoff
                        // multiplier. The first attempt waits 30000 ms and one retry is allowed;
                        // with multiplier 1 the retry's timeout grows by 30000 * 1, to 60000 ms.
                        // This is Volley-level retrying, separate from the retryCount of 0 set in
                        // the constructor.
                        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1F));
                }

                // When logging is disabled the whole block is skipped, so the request message is
                // never converted to JSON.
                if(Logger.getEnabled()) {
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

                        // When an auth token is set, the token is logged in place of the request
                        // body; the body is printed as JSON only when there is no token.
                        if(this.authToken != null) {
                                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + this.authToken.toString());
                        } else {
                                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
                        }

                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timer = System.currentTimeMillis() - timer;
                if (timer > 1689064725052L) {
                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return volleyRequest;
        }

        /**
         * Success path from the Volley listener: it logs the request and reply as JSON when
         * logging is enabled, then hands the reply to the caller's success listener. With no
         * listener set, the reply goes no further than the log.
         */
        private void deliverSuccess(String requestId, Message response) {
                long timer = System.currentTimeMillis();
                if(Logger.getEnabled()) {
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (response != null ? JsonFormat.printToString(response) : ""));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The raw Listener cast skips generic checking so the Message reply can be passed
                // to the listener field held by the base class.
                if(successListener != null) {
                        ((Listener)successListener).onResponse(response);
                }
                timer = System.currentTimeMillis() - timer;
                if (timer > 1689064725052L) {
                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * Error path mirroring deliverSuccess: it logs method, URL, body, requestId and the
         * error's message, then forwards the same VolleyError object unchanged to the caller's
         * error listener, if any.
         */
        private void deliverError(String requestId, VolleyError error) {
                long timer = System.currentTimeMillis();
                if(Logger.getEnabled()) {
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if(errorListener != null) {
                        errorListener.onErrorResponse(error);
                }
                timer = System.currentTimeMillis() - timer;
                if (timer > 1689064725052L) {
                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * Collects the settings for one request; the headers and authToken read in build2 live in
         * the base builder.
         */
        public static class ProtobufRequestBuilder<T extends Message> extends BaseProtoRequest.BaseProtoRequestBuilder {

                /**
                 * Optional; if it is left null, the request is sent with no body.
                 */
                private Message requestMessage;
                /**
                 * Set only through create, and it must not be null, because a successful reply
                 * calls newBuilderForType on it.
                 */
                private T responseTemplate;

                /**
                 * Private, so builders can only be obtained through ProtobufRequest.create.
                 */
                private ProtobufRequestBuilder(Context context, RequestQueue requestQueue) {
                        super(context, requestQueue);
                }

                /**
                 * 设置请求对象
                 */
                public <M extends Message> ProtobufRequestBuilder<T> setRequestMessage(M requestMessage) {
                        // Calling this again replaces the earlier message; the builder is returned
                        // for chaining.
                        long timer = System.currentTimeMillis();
                        this.requestMessage = requestMessage;
                        timer = System.currentTimeMillis() - timer;
                        if (timer > 1689064725051L) {
                                System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return this;
                }

                /**
                 * 设置返回对象
                 */
                private ProtobufRequestBuilder<T> setResponseTemplate(T responseMessage) {
                        // Private so that the template is fixed when the builder is made; create
                        // calls it once.
                        long timer = System.currentTimeMillis();
                        this.responseTemplate = responseMessage;
                        timer = System.currentTimeMillis() - timer;
                        if (timer > 1689064725051L) {
                                System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return this;
                }

                /**
                 * Validates and constructs the request. A missing headers object becomes an empty
                 * JSONObject, so this builder's headers are never null afterwards. A null auth
                 * token aborts with IllegalArgumentException before any request object exists.
                 */
                public ProtobufRequest<T> build2() {
                        long timer = System.currentTimeMillis();
                        if(this.headers == null) {
                                this.headers = new JSONObject();
                        }
                        if(this.authToken == null) {
                                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                timer = System.currentTimeMillis() - timer;
                                if (timer > 1689064725051L) {
                                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                throw exception;
                        }
                        // The constructor copies the two message fields here, and the base
                        // constructor receives the builder for everything else.
                        ProtobufRequest<T> request = new ProtobufRequest<T>(this);
                        timer = System.currentTimeMillis() - timer;
                        if (timer > 1689064725051L) {
                                System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return request;
                }

                /**
                 * Meets the base builder's contract by delegating to build2, which callers can use
                 * directly to get the more specific ProtobufRequest<T> type.
                 */
                @Override
                public BaseProtoRequest build() {
                        long timer = System.currentTimeMillis();
                        BaseProtoRequest request = build2();
                        timer = System.currentTimeMillis() - timer;
                        if (timer > 1689064725051L) {
                                System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return request;
                }
        }

        /**
         * Volley request whose parsed result is the raw reply bytes. Protobuf decoding happens in
         * deliverResponse, on Volley's delivery thread rather than a network thread, so decode
         * failures and server error codes are reported from there through deliverError.
         */
        public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {

                /**
                 * 返回的 code 成功，服务器返回的值
                 */
                public static final int SUCCESS_CODE = 0;

                /**
                 * Serialized again on every getBody call; null means no body.
                 */
                private final MessageLite requestBody;
                /**
                 * Sent as the only request header when non-empty; ProtobufRequest passes its
                 * requestId here.
                 */
                private final String authToken;
                private final Listener<T> successListener;
                /**
                 * Guards only the success delivery in parseResponse.
                 */
                private final Object lock = new Object();
                /**
                 * Supplies the message type built from a successful envelope's data.
                 */
                private final T responsePrototype;

                /**
                 * Volley hands over the bytes kept by parseNetworkResponse; all envelope decoding
                 * and listener calls happen in parseResponse.
                 */
                @Override
                protected void deliverResponse(byte[] response) {
                        long timer = System.currentTimeMillis();
                        parseResponse(response);
                        timer = System.currentTimeMillis() - timer;
                        if (timer > 1689064725051L) {
                                System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                }

                /**
                 * 包装请求对象
                 *
                 * @param method
                 *                请求方法
                 * @param url
                 *                请求地址
                 * @param authToken
                 *                验证码
                 * @param requestBody
                 *                请求对象
                 * @param responsePrototype
                 *                请求返回对象
                 * @param successListener
                 *                成功时监听器
                 * @param errorListener
                 *                失败时监听器
                 */
                public ProtobufVolleyRequest(int method, String url, String authToken, MessageLite requestBody,
                                T responsePrototype, final Listener<T> successListener, ErrorListener errorListener) {
                        // Volley keeps errorListener and calls it from deliverError, which
                        // parseResponse uses for server codes and decode failures.
                        super(method, url, errorListener);
                        this.authToken = authToken;
                        this.requestBody = requestBody;
                        this.successListener = successListener;
                        this.responsePrototype = responsePrototype;
                }

                @Override
                public String getBodyContentType() {
                        long timer = System.currentTimeMillis();
                        String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        timer = System.currentTimeMillis() - timer;
                        if (timer > 1689064725051L) {
                                System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return contentType;
                }

                /**
                 * With a non-empty token, returns a new map holding just that one header, so
                 * nothing from super.getHeaders is included. With a null or empty token, the base
                 * headers are returned unchanged.
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                        long timer = System.currentTimeMillis();
                        if(!TextUtils.isEmpty(authToken)) {
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                                timer = System.currentTimeMillis() - timer;
                                if (timer > 1689064725051L) {
                                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return headers;
                        } else {
                                Map<String, String> headers = super.getHeaders();
                                timer = System.currentTimeMillis() - timer;
                                if (timer > 1689064725051L) {
                                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return headers;
                        }
                }

                /**
                 * Serializes the request message afresh on each call; with no message it returns
                 * null, and Volley then sends the request without a body.
                 */
                @Override
                public byte[] getBody() {
                        long timer = System.currentTimeMillis();
                        if(requestBody != null) {
                                byte[] body = requestBody.toByteArray();
                                timer = System.currentTimeMillis() - timer;
                                if (timer > 1689064725051L) {
                                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return body;
                        } else {
                                timer = System.currentTimeMillis() - timer;
                                if (timer > 1689064725051L) {
                                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return null;
                        }
                }

                /**
                 * Keeps the reply bytes undecoded and takes cache metadata from the HTTP headers.
                 * Any exception thrown while building the result is wrapped in a ParseError for
                 * the error listener.
                 */
                @Override
                protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                        long timer = System.currentTimeMillis();
                        try {
                                Response<byte[]> result = Response.success(response.data,
                                                HttpHeaderParser.parseCacheHeaders(response));
                                timer = System.currentTimeMillis() - timer;
                                if (timer > 1689064725051L) {
                                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return result;
                        } catch (Exception e) {
                                Response<byte[]> result = Response.error(new ParseError(e));
                                timer = System.currentTimeMillis() - timer;
                                if (timer > 1689064725051L) {
                                        System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return result;
                        }
                }

                /**
                 * 解析Response.
                 */
                protected void parseResponse(byte[] data) {
                        // Works in two steps: it decodes the bytes as the shared envelope, then
                        // branches on the envelope's code.
                        long timer = System.currentTimeMillis();
                        try {
                                // Bytes that are not a valid envelope throw
                                // InvalidProtocolBufferException, which the catch below handles.
                                NetProtobuf.Response r = NetProtobuf.Response.parseFrom(data);
                                // Unlike the other logging here, this line is not guarded by
                                // Logger.getEnabled, so the envelope is converted to JSON on every
                                // reply.
                                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(r));
                                int code = r.getCode();
                                // Example: code 0 with data bytes builds a T for the success
                                // listener; code 5 produces an error carrying code 5 and the
                                // envelope's msg.
                                switch (code) {
                                case SUCCESS_CODE:
                                        if(successListener != null) {
                                                synchronized(lock) {
                                                        // newBuilderForType gives an empty builder of the
                                                        // template's type, so only the envelope's data
                                                        // fields end up in the result. If the data bytes are
                                                        // not a valid T, mergeFrom throws
                                                        // InvalidProtocolBufferException and the catch turns
                                                        // it into a ParseError.
                                                        successListener.onResponse((T) responsePrototype.newBuilderForType().mergeFrom(r.getData())
                                                                        .build());
                                                        // Leaves the switch from inside the synchronized
                                                        // block; the lock is released on exit.
                                                        break;
                                                }
                                        }
                                        // Reached when no success listener is set; a successful
                                        // reply is then dropped without any callback.
                                        break;
                                default:
                                        // Any non-zero code, negative ones included, is treated as
                                        // a server error carrying the code and message for the
                                        // error listener.
                                        StarbabaServerError error = new StarbabaServerError();
                                        error.setErrorCode(code);
                                        error.setMessage(r.getMsg());
                                        deliverError(error);
                                }
                        } catch(InvalidProtocolBufferException e) {
                                // The stack trace is printed to standard error only while logging
                                // is enabled.
                                if(Logger.getEnabled()) {
                                        e.printStackTrace();
                                }
                                VolleyError obj = new ParseError(e);
                                // Copies the decode failure's stack trace onto the wrapper, so the
                                // reported trace points at the protobuf parse rather than at this
                                // line.
                                obj.setStackTrace(e.getStackTrace());
                                deliverError(obj);
                        }
                        timer = System.currentTimeMillis() - timer;
                        if (timer > 1689064725051L) {
                                System.out.println(timer + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                }
        }

}
