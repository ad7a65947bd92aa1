package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.statistics.StatisticsClient;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.LocalAppServer;
import unnamed.AdSwitch;
import unnamed.ProtobufRequest;
import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class NetClientsTest {

    private LocalAppServer server;

    @After
    public void stopServer() {
        AdSwitch.setDebug(false);
        server.stop();
    }

    // Settings the test does not look at read as the hidden strings do: "" (and 0).
    private static <T> T proxy(Class<T> type, Application app) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> m.getReturnType() == Application.class ? app
                        : m.getReturnType() == int.class ? (Object) 0
                        : m.getReturnType() == String.class ? "" : null));
    }

    // With debugging on, a client's request goes to the base URL chosen in the debug menu.
    @Test
    public void clientRequestGoesToTheChosenServer() throws Exception {
        server = LocalAppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService(proxy(AppDelegate.class, app));
        ServiceRouter.getInstance().registerProvider(IAccountService.class, proxy(IAccountService.class, app));
        AdSwitch.setDebug(true);
        SessionStore.getInstance().setToken(server.getBaseUrl());

        AtomicReference<VolleyError> error = new AtomicReference<>();
        StatisticsClient.Companion.getInstance().sendRequest(3, response -> { }, error::set);
        for (int i = 0; i < 1000 && error.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals("POST", server.lastRequest().method);
        new JSONObject(new String(server.lastRequest().body, "UTF-8"));
        assertTrue(error.get() instanceof CommonServerError);
    }

    // A protobuf request that carries nothing is answered with an error code in the protobuf
    // envelope; the request class reads it and hands the server's error to the error listener.
    @Test
    public void emptyProtobufRequestComesBackAsServerError() throws Exception {
        server = LocalAppServer.start();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ProtobufRequest.create(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setRequestMessage(NetProtobuf.Response.getDefaultInstance())
                .setUrl(server.getBaseUrl()).setErrorListener(error::set).build().request();
        for (int i = 0; i < 1000 && error.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals("POST", server.lastRequest().method);
        assertEquals(LocalAppServer.ERROR_NO_PAYLOAD, ((StarbabaServerError) error.get()).getErrorCode());
    }
}
