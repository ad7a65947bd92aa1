/*
 * Adapts Volley's HttpStack interface to OkHttp. Each Volley request becomes an OkHttp request
 * that runs synchronously, and the OkHttp response is rebuilt as an Apache HttpResponse for Volley
 * to read. performRequest drives the flow: it derives a client with the request's timeout and
 * copies the headers. It then sets the method and body through applyRequestMethod and
 * buildRequestBody, and converts the protocol, status, body and headers back.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import com.syvetor.vipgift.StringDecoder;

/**
 * An [com.android.volley.toolbox.HttpStack] which uses the supplied [OkHttpClient] for HTTP
 * requests.
 */
public class OkHttpStack implements HttpStack {
  /**
   * Base client; each request derives its own copy from it, so per-request timeouts never change
   * this instance.
   */
  private final OkHttpClient client;

  public OkHttpStack(OkHttpClient client) {
    this.client = client;
  }

  private static HttpEntity toHttpEntity(Response response) throws IOException {
    BasicHttpEntity entity = new BasicHttpEntity();
    ResponseBody body = response.body();
    // The entity wraps the live response body stream, so the body is not buffered here but read
    // later through the entity.
    entity.setContent(body.byteStream());
    // OkHttp reports -1 when the length is unknown, and that value is passed through as-is.
    entity.setContentLength(body.contentLength());
    // Content encoding comes from a response header looked up by a decoded name; a missing header
    // gives null.
    entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
    if (body.contentType() != null) {
      // Only the top-level type is kept, e.g. "application" from "application/json".
      entity.setContentType(body.contentType().type());
    }
    return entity;
  }

  @SuppressWarnings("deprecation")
  private static void applyRequestMethod(Request.Builder builder,
      com.android.volley.Request<?> request) throws IOException, AuthFailureError {
    switch (request.getMethod()) {
      case Method.DEPRECATED_GET_OR_POST: {
        // Legacy method: POST when there is a body, otherwise left as GET.
        byte[] body = request.getPostBody();
        // With no body the builder keeps its default method, which is GET for OkHttp's
        // Request.Builder.
        if (body != null) {
          builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), body));
        }
        break;
      }
      case Method.GET:
        builder.get();
        break;
      case Method.POST:
        builder.post(buildRequestBody(request));
        break;
      case Method.PUT:
        builder.put(buildRequestBody(request));
        break;
      case Method.DELETE:
        builder.delete();
        break;
      case Method.HEAD:
        builder.head();
        break;
      case Method.OPTIONS:
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;
      case Method.TRACE:
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;
      case Method.PATCH:
        builder.patch(buildRequestBody(request));
        break;
      default:
        // Any method code not listed fails the request with IllegalStateException.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private static RequestBody buildRequestBody(com.android.volley.Request request)
      throws AuthFailureError {
    byte[] body = request.getBody();
    // A null body becomes an empty array, because OkHttp's post, put and patch require a non-null
    // body.
    if (body == null) body = new byte[0];
    return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
  }

  private static ProtocolVersion toProtocolVersion(Protocol protocol) {
    // Maps each OkHttp protocol to a ProtocolVersion with fixed major and minor numbers; any
    // protocol not listed falls through to the IllegalAccessError below.
    switch (protocol) {
      case HTTP_1_0:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
      case HTTP_1_1:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
      case SPDY_3:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
      case HTTP_2:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
    }
    throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public HttpResponse performRequest(com.android.volley.Request<?> request,
      Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
    int timeout = request.getTimeoutMs();
    // newBuilder shares the base client's pool and settings; the read, connect and write timeouts
    // each get the request's timeout, e.g. 2500 ms applies to all three.
    OkHttpClient client = this.client.newBuilder().readTimeout(timeout, TimeUnit.MILLISECONDS)
        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
        .writeTimeout(timeout, TimeUnit.MILLISECONDS).build();

    Request.Builder builder = new Request.Builder();
    Map<String, String> headers = request.getHeaders();
    // The request's own headers are added first, then additionalHeaders; addHeader appends, so a
    // name present in both is sent twice rather than replaced.
    for (Map.Entry<String, String> header : headers.entrySet()) {
      builder.addHeader(header.getKey(), header.getValue());
    }
    for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
      builder.addHeader(header.getKey(), header.getValue());
    }

    applyRequestMethod(builder, request);

    Call call = client.newCall(builder.url(request.getUrl()).build());
    // execute blocks the calling thread until the response headers arrive and throws IOException
    // on network failure.
    Response response = call.execute();
    StatusLine statusLine = new BasicStatusLine(toProtocolVersion(response.protocol()),
        response.code(), response.message());
    BasicHttpResponse httpResponse = new BasicHttpResponse(statusLine);
    httpResponse.setEntity(toHttpEntity(response));
    Headers responseHeaders = response.headers();
    for (int i = 0, size = responseHeaders.size(); i < size; i++) {
      final String name = responseHeaders.name(i);
      final String value = responseHeaders.value(i);
      // Headers with a null name are skipped.
      if (name != null) {
        httpResponse.addHeader(new BasicHeader(name, value));
      }
    }
    return httpResponse;
  }
}
