package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.statistics.StatisticsClient;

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
import unnamed.AdSwitch;
import unnamed.NetRequestSender2;
import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class ServerJsonRequestTest {

    private LocalAppServer server;
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void pointAtLocalServer() throws Exception {
        server = LocalAppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService(proxy(AppDelegate.class, app));
        ServiceRouter.getInstance().registerProvider(IAccountService.class, proxy(IAccountService.class, app));
        AdSwitch.setDebug(true);
        SessionStore.getInstance().setToken(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Settings the test does not look at read as the hidden strings do: "" (and 0).
    private static <T> T proxy(Class<T> type, Application app) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> m.getReturnType() == Application.class ? app
                        : m.getReturnType() == int.class ? (Object) 0
                        : m.getReturnType() == String.class ? "" : null));
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 1000 && answer.get() == null && error.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    // The reply's result header is read under hidden keys, which all read as "": status and
    // error code come from one field, so the header the stand-in builds from the request
    // reaches the error listener as a CommonServerError carrying the server's code.
    @Test
    public void postedRequestIsAnsweredThroughTheResultHeader() throws Exception {
        StatisticsClient.Companion.getInstance().sendRequest(3, answer::set, error::set);
        awaitAnswer();

        LocalAppServer.Received got = server.lastRequest();
        assertEquals("POST", got.method);
        new JSONObject(new String(got.body, "UTF-8"));
        assertNull(answer.get());
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(String.valueOf(LocalAppServer.ERROR_NONE), error.get().getMessage());
    }

    @Test
    public void requestWithoutPayloadComesBackAsServerError() throws Exception {
        NetRequestSender2.getInstance().postDeviceInfo(answer::set, error::set);
        awaitAnswer();

        assertEquals("GET", server.lastRequest().method);
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(String.valueOf(LocalAppServer.ERROR_NO_PAYLOAD), error.get().getMessage());
    }
}
