// Stands in for the app's own server: a small HTTP server on 127.0.0.1 (ephemeral port) that the
// debug base-URL setting (SessionStore) points at in runs and tests. It answers every request in
// the envelope the app's request classes parse, built from the request it got: JSON, or the protobuf
// envelope for requests sent as protobuf. The envelope's key names and the protobuf content type
// are the app's hidden strings, so they are taken from the same decoder the app uses.
// Under getAdBaseUrl() (the ad SDK's server setting, NetConfig) it also stands in for the ad SDK's
// device activation server, answering each request from the device fields it carries.
package appserver;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
    /** The activation client's device fields (DeviceActivator): channel, model, advertising id. */
    private static final String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_OAID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AD_PATH = "/ad/";

    private final HttpServer server;
    /** activations so far of each device (model and advertising id) */
    private final Map<String, Integer> activations = new ConcurrentHashMap<>();

    private LocalAppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext(AD_PATH, this::activate);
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

    /** The base URL to put in the ad SDK's server setting (NetConfig). */
    public String getAdBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + AD_PATH;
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
        send(exchange, 200, answer);
    }

    /**
     * The ad SDK's device activation. A request whose body is a JSON object of the activation
     * client's device fields is activated; the answer, under the data key in the fields the client
     * parses, attributes it from those fields: the channel it names, how many times this device has
     * been activated here, and organic ("nature") when it carries no advertising id that an ad click
     * could be matched by. A request without such a body is refused (HTTP 400).
     */
    private void activate(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        try {
            JSONObject device = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String oaid = device.optString(KEY_OAID);
            DeviceActivateBean result = new DeviceActivateBean();
            result.code = 200;
            result.activityChannel = device.optString(KEY_CHANNEL);
            result.attributionCount = activations.merge(device.optString(KEY_MODEL) + '|' + oaid, 1, Integer::sum);
            result.isNatureChannel = oaid.isEmpty();
            JSONObject reply = new JSONObject().put(KEY_DATA, new JSONObject(JSON.toJSONString(result)));
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException noDeviceFields) {
            send(exchange, 400, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] answer) throws IOException {
        exchange.sendResponseHeaders(status, answer.length);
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
