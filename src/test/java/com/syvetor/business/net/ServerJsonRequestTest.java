package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.syvetor.business.router.app.AppDelegate;

import java.lang.reflect.Proxy;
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
import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class ServerJsonRequestTest {

    private LocalAppServer server;
    private RequestQueue queue;
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = LocalAppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // settings the test does not look at read as the hidden strings do: "" (and 0)
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(
                AppDelegate.class.getClassLoader(), new Class<?>[]{AppDelegate.class},
                (p, m, args) -> m.getReturnType() == Application.class ? app
                        : m.getReturnType() == int.class ? (Object) 0 : ""));
        queue = RequestQueueFactory.getDefaultQueue(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void awaitAnswer() throws InterruptedException {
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

        assertEquals("POST", server.lastRequest().method);
        assertEquals(body.toString(), new String(server.lastRequest().body, "UTF-8"));
        assertNull(answer.get());
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(String.valueOf(LocalAppServer.ERROR_NONE), error.get().getMessage());
    }

    @Test
    public void requestWithoutPayloadComesBackAsServerError() throws Exception {
        queue.add(new ServerJsonRequest(server.getBaseUrl(), null, answer::set, error::set));
        awaitAnswer();

        assertEquals("GET", server.lastRequest().method);
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(String.valueOf(LocalAppServer.ERROR_NO_PAYLOAD), error.get().getMessage());
    }
}
