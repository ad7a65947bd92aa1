/*
 * Tests ServerJsonRequest against a LocalAppServer through the app's default Volley queue. Each
 * request writes its outcome into answer or error, and awaitAnswer idles the main looper until one
 * is set. One test posts a JSON body; the other sends no body with the default method, GET and
 * POST. In every case the outcome reaches the error listener as a CommonServerError whose message
 * is the code from the server's result header.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJsonRequestTest {

    private LocalAppServer server;
    private RequestQueue queue;
    /**
     * Each listener writes into its own reference; awaitAnswer stops when either one is set.
     */
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = LocalAppServer.start();
        // Requests go through the app's shared default queue rather than a new one.
        queue = RequestQueueFactory.getDefaultQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void awaitAnswer() throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds; idling the main looper lets Volley
        // deliver the response there.
        for (int i = 0; i < 1000 && answer.get() == null && error.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    // The result header is read under hidden keys, which all read as "": status and error code
    // come from one field, so even an accepted request's answer reaches the error listener, as a
    // CommonServerError carrying the code the server put in the header.
    @Test
    public void postedJsonIsAnsweredThroughTheResultHeader() throws Exception {
        JSONObject body = new JSONObject().put("n", 1);
        queue.add(new ServerJsonRequest(server.getBaseUrl(), body, answer::set, error::set));
        awaitAnswer();

        // Nothing reaches the success listener.
        assertNull(answer.get());
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(String.valueOf(LocalAppServer.ERROR_NONE), error.get().getMessage());
    }

    @Test
    public void requestWithoutPayloadComesBackAsServerError() throws Exception {
        // With no method given and no body, the request still reaches the server, which answers
        // ERROR_NO_PAYLOAD.
        queue.add(new ServerJsonRequest(server.getBaseUrl(), null, answer::set, error::set));
        awaitAnswer();

        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(String.valueOf(LocalAppServer.ERROR_NO_PAYLOAD), error.get().getMessage());

        // Cleared so awaitAnswer waits for the next request instead of returning at once on the
        // previous error.
        error.set(null);
        // A GET with no body ends with the same code.
        queue.add(new ServerJsonRequest(Request.Method.GET, server.getBaseUrl(), null, answer::set, error::set));
        awaitAnswer();
        assertEquals(String.valueOf(LocalAppServer.ERROR_NO_PAYLOAD), error.get().getMessage());

        // a POST without a body goes out with an empty one
        error.set(null);
        queue.add(new ServerJsonRequest(Request.Method.POST, server.getBaseUrl(), null, answer::set, error::set));
        awaitAnswer();
        assertEquals(String.valueOf(LocalAppServer.ERROR_NO_PAYLOAD), error.get().getMessage());
    }
}
