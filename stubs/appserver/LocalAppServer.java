// Stands in for the app's own server: a small HTTP server on 127.0.0.1 (ephemeral port) that the
// debug base-URL setting (SessionStore) points at in runs and tests. It answers every request in
// the envelope the app's request classes parse, built from the request it got: JSON, or the protobuf
// envelope for requests sent as protobuf. The envelope's key names and the protobuf content type
// are the app's hidden strings, so they are taken from the same decoder the app uses.
package appserver;

import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalAppServer {

    /** Result codes of the envelope's result header. */
    public static final int STATUS_HANDLED = 1;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_PAYLOAD = 1;

    private static final String KEY_RESULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ERROR_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** The content type the app's protobuf requests declare. */
    private static final String PROTOBUF_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final HttpServer server;

    private LocalAppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static LocalAppServer start() throws IOException {
        LocalAppServer s = new LocalAppServer();
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to put in the debug base-URL setting; request paths follow it. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        byte[] answer;
        if (PROTOBUF_TYPE.equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
            answer = protobufEnvelope(body);
        } else {
            try {
                answer = jsonEnvelope(body).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * The JSON answer: a result header (handled; no error when the request carried a JSON
     * object, else ERROR_NO_PAYLOAD) and, as data, the payload the request sent.
     */
    static JSONObject jsonEnvelope(byte[] body) throws JSONException {
        JSONObject payload = null;
        try {
            payload = new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException notJson) {
            // no payload: answered as an error below
        }
        JSONObject reply = new JSONObject();
        reply.put(KEY_DATA, payload != null ? payload : JSONObject.NULL);
        JSONObject result = new JSONObject();
        result.put(KEY_MESSAGE, payload != null ? "ok" : "request carries no JSON payload");
        result.put(KEY_STATUS, STATUS_HANDLED);
        result.put(KEY_ERROR_CODE, payload != null ? ERROR_NONE : ERROR_NO_PAYLOAD);
        reply.put(KEY_RESULT, result);
        return reply;
    }

    /** The protobuf answer: no error and, as data, the bytes the request sent; ERROR_NO_PAYLOAD for none. */
    static byte[] protobufEnvelope(byte[] body) {
        boolean payload = body.length > 0;
        return NetProtobuf.Response.newBuilder()
                .setCode(payload ? ERROR_NONE : ERROR_NO_PAYLOAD)
                .setMsg(payload ? "ok" : "request carries no payload")
                .setData(ByteString.copyFrom(body))
                .build().toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
