/*
 * Tests two request paths against a LocalAppServer. A StatisticsClient request, with debugging on,
 * must reach the server set through SessionStore and come back through the error listener as a
 * CommonServerError. A ProtobufRequest with an empty message must come back as a
 * StarbabaServerError carrying ERROR_NO_PAYLOAD. Each test polls the main looper until its error
 * listener fires, and stopServer resets the debug switch and stops the server.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsClient;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.LocalAppServer;
import unnamed.AdSwitch;
import unnamed.ProtobufRequest;

@RunWith(RobolectricTestRunner.class)
public class NetClientsTest {

    private LocalAppServer server;

    @After
    public void stopServer() {
        // The debug switch is shared state, so it is turned off after each test.
        AdSwitch.setDebug(false);
        server.stop();
    }

    // With debugging on, a client's request goes to the base URL chosen in the debug menu.
    @Test
    public void clientRequestGoesToTheChosenServer() throws Exception {
        server = LocalAppServer.start();
        AdSwitch.setDebug(true);
        SessionStore.getInstance().setToken(server.getBaseUrl());

        AtomicReference<VolleyError> error = new AtomicReference<>();
        // The success listener ignores its answer; the test waits only for the error listener.
        StatisticsClient.Companion.getInstance().sendRequest(3, response -> { }, error::set);
        // Up to 1000 rounds of 10 ms, about ten seconds; Volley delivers results on the main
        // thread, so the looper is idled each round.
        for (int i = 0; i < 1000 && error.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // The server's ERROR_NONE code still arrives as a CommonServerError whose message is that
        // code in decimal.
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(String.valueOf(LocalAppServer.ERROR_NONE), error.get().getMessage());
    }

    // A protobuf request that carries nothing is answered with an error code in the protobuf
    // envelope; the request class reads it and hands the server's error to the error listener.
    @Test
    public void emptyProtobufRequestComesBackAsServerError() throws Exception {
        server = LocalAppServer.start();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // The default Response instance serves both as the expected answer type and as an empty
        // request message.
        ProtobufRequest.create(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setRequestMessage(NetProtobuf.Response.getDefaultInstance())
                .setUrl(server.getBaseUrl()).setErrorListener(error::set).build().request();
        for (int i = 0; i < 1000 && error.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // The cast succeeds only if the listener received a StarbabaServerError.
        assertEquals(LocalAppServer.ERROR_NO_PAYLOAD, ((StarbabaServerError) error.get()).getErrorCode());
    }
}
