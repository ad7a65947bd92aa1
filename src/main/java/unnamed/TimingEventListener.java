/*
 * Records timestamps for the stages of each OkHttp call by passing EventListener callbacks on to
 * static TimerRegistry mark methods, each under the URL string of the call's request. The factory
 * gives OkHttp a fresh listener per call, so the single requestUrl field is per-call state:
 * callStart sets it once and every later callback reads it. Each override first runs the base
 * EventListener behaviour and then, where it has one, makes its mark. A millisecond timer wraps
 * each one and prints only when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

// Reports each phase of an OkHttp call to TimerRegistry, keyed by the request URL.
public class TimingEventListener extends EventListener {
    /**
     * Text of the URL of the request of the call this instance serves, null until callStart
     * assigns it. OkHttp reports callStart first, so the later callbacks see it set. No two calls
     * share it, because the factory never reuses an instance.
     */
    private String requestUrl;

    /**
     * Builds the factory that OkHttp asks for a listener once per call. Each create returns a new
     * TimingEventListener, so requestUrl cannot leak between concurrent calls. The factory holds
     * no call of its own, so one factory set on a client can serve all its calls.
     */
    public static EventListener.Factory createFactory() {
        long j = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {
            @Override // okhttp3.EventListener.Factory
            public EventListener create(Call call) {
                // Same timing pattern as the outer method, but it measures only the construction
                // of the listener.
                long j = System.currentTimeMillis();
                TimingEventListener timingEventListener = new TimingEventListener();
                long j2 = System.currentTimeMillis() - j;
                // Elapsed milliseconds are compared to the threshold. A create that takes 2 ms
                // gives j2 = 2, which is below it, so nothing is printed and the new listener is
                // returned.
                if (j2 > 1689064725050L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return timingEventListener;
            }
        };
        // Measures only building the anonymous factory object, not any later create calls.
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return factory;
    }

    /**
     * Must run before every other callback for the call, since it fills requestUrl for all of
     * them, so markStart is the first mark for the URL.
     */
    @Override // okhttp3.EventListener
    public void callStart(Call call) {
        long j = System.currentTimeMillis();
        super.callStart(call);
        // Comes from the request's HttpUrl, so two calls to the same URL report to TimerRegistry
        // under the same key.
        this.requestUrl = call.request().url().toString();
        TimerRegistry.markStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * DNS events fire only when a new connection is being resolved. A call served from a pooled
     * connection skips them and makes no Load marks.
     */
    @Override // okhttp3.EventListener
    public void dnsStart(Call call, String str) {
        long j = System.currentTimeMillis();
        super.dnsStart(call, str);
        TimerRegistry.markLoadStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override // okhttp3.EventListener
    public void dnsEnd(Call call, String str, List<InetAddress> list) {
        long j = System.currentTimeMillis();
        super.dnsEnd(call, str, list);
        TimerRegistry.markLoadEnd(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Can fire more than once per call when OkHttp tries other routes, and each attempt calls
     * markRenderStart again. A failed attempt goes to connectFailed, which makes no matching end
     * mark.
     */
    @Override // okhttp3.EventListener
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long j = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markRenderStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Runs only for TLS connections and falls between connectStart and connectEnd, so the Decode
     * marks sit inside the Render marks for the same URL. Plain HTTP makes no Decode marks.
     */
    @Override // okhttp3.EventListener
    public void secureConnectStart(Call call) {
        long j = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.markDecodeStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override // okhttp3.EventListener
    public void secureConnectEnd(Call call, Handshake handshake) {
        long j = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markDecodeEnd(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reached only after a successful connect, and paired with connectStart through markRenderEnd.
     */
    @Override // okhttp3.EventListener
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long j = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markRenderEnd(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reports nothing to TimerRegistry, so a failed attempt leaves its markRenderStart without an
     * end. If the whole call then fails, callFailed makes the final mark.
     */
    @Override // okhttp3.EventListener
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException iOException) {
        long j = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, iOException);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Acquire, here, and release, below, only run the base behaviour inside the timer and make no
     * TimerRegistry mark.
     */
    @Override // okhttp3.EventListener
    public void connectionAcquired(Call call, Connection connection) {
        long j = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override // okhttp3.EventListener
    public void connectionReleased(Call call, Connection connection) {
        long j = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Callbacks follow the write order of a request, headers first and then body, so Upload marks
     * come before Draw marks for the same URL.
     */
    @Override // okhttp3.EventListener
    public void requestHeadersStart(Call call) {
        long j = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.markUploadStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override // okhttp3.EventListener
    public void requestHeadersEnd(Call call, Request request) {
        long j = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markUploadEnd(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Fires only for requests that carry a body, so a GET makes no Draw marks.
     */
    @Override // okhttp3.EventListener
    public void requestBodyStart(Call call) {
        long j = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.markDrawStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * The parameter j is the byte count OkHttp reports for the body, so the start time lives in j2
     * and the elapsed time in j3. The count is only passed to the base class.
     */
    @Override // okhttp3.EventListener
    public void requestBodyEnd(Call call, long j) {
        long j2 = System.currentTimeMillis();
        super.requestBodyEnd(call, j);
        TimerRegistry.markDrawEnd(this.requestUrl);
        long j3 = System.currentTimeMillis() - j2;
        if (j3 > 1689064725050L) {
            System.out.println(j3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Response callbacks come after the request is written. Layout marks bracket reading the
     * headers and Parse marks bracket reading the body.
     */
    @Override // okhttp3.EventListener
    public void responseHeadersStart(Call call) {
        long j = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.markLayoutStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override // okhttp3.EventListener
    public void responseHeadersEnd(Call call, Response response) {
        long j = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markLayoutEnd(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override // okhttp3.EventListener
    public void responseBodyStart(Call call) {
        long j = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.markParseStart(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * As in requestBodyEnd, j holds the number of bytes read, not a time.
     */
    @Override // okhttp3.EventListener
    public void responseBodyEnd(Call call, long j) {
        long j2 = System.currentTimeMillis();
        super.responseBodyEnd(call, j);
        TimerRegistry.markParseEnd(this.requestUrl);
        long j3 = System.currentTimeMillis() - j2;
        if (j3 > 1689064725050L) {
            System.out.println(j3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Final mark for a successful call. OkHttp reports either callEnd or callFailed, so a call
     * gets one of markEnd and markFallbackEnd.
     */
    @Override // okhttp3.EventListener
    public void callEnd(Call call) {
        long j = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.markEnd(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reached on failure or cancellation at any stage, so earlier start marks for this URL may
     * have no matching end.
     */
    @Override // okhttp3.EventListener
    public void callFailed(Call call, IOException iOException) {
        long j = System.currentTimeMillis();
        super.callFailed(call, iOException);
        TimerRegistry.markFallbackEnd(this.requestUrl);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1689064725050L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
