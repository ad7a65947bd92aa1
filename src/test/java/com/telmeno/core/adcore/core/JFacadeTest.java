package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.c;
import com.telmeno.core.deviceActivate.d;
import com.telmeno.core.deviceActivate.g;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JFacadeTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        j.a(RuntimeEnvironment.getApplication(), true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private com.telmeno.core.privacyAgreement.a recorder() {
        return new com.telmeno.core.privacyAgreement.a() {
            @Override
            public void a(int action) {
                calls.add("action" + action);
            }

            @Override
            public void a() {
                calls.add("continue");
            }
        };
    }

    @Test
    public void agreeingContinuesAndIsNotAskedAgain() {
        j.a(activity, recorder());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(g.a().c());

        j.a(activity, recorder());
        assertEquals(List.of("action0", "action1", "continue", "continue"), calls);
    }

    @Test
    public void refusingClosesThePage() {
        j.a(activity, recorder());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("action0", "action2"), calls);
        assertTrue(activity.isFinishing());
        assertFalse(g.a().c());
    }

    @Test
    public void activationKeepsTheServersAttribution() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // the result sits under the response's (hidden) data key
            byte[] body = "{\"\":{\"code\":200,\"activityChannel\":\"store\",\"attributionCount\":2,\"isNatureChannel\":true}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        NetConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        List<DeviceActivateBean> results = new ArrayList<>();
        try {
            j.a(1, new d() {
                @Override
                public void a(DeviceActivateBean bean) {
                    results.add(bean);
                }
            });
            AdTestServer.waitFor(() -> !results.isEmpty());
        } finally {
            server.stop(0);
            NetConfig.setBaseUrl(null);
        }

        assertEquals(200, results.get(0).code);
        assertEquals("store", c.a().d().activityChannel);
        assertTrue(c.a().i());
    }
}
