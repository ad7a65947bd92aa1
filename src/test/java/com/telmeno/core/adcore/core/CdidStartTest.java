package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CdidStartTest {

    // the full SDK start runs the Shuzilm query; its id becomes the app's CDID and reaches the host's callback
    @Test
    public void cdidReachesCallback() {
        Application app = RuntimeEnvironment.getApplication();
        i config = i.N().a();
        config.shuzilmAppKey = "key";
        Object[] got = new Object[2];
        config.cdidCallback = (ok, cdid) -> {
            got[0] = ok;
            got[1] = cdid;
        };
        j.a(app, false);
        j.a(app, config);
        ShadowLooper.idleMainLooper();
        assertEquals(true, got[0]);
        assertTrue(((String) got[1]).matches("[0-9a-f]{64}"));
        assertEquals(got[1], AdConfig.getMdidInfo().getCdid());
    }

    // a CDID got before anyone signed in waits; signing in with the ad head then sends it to the server
    @Test
    public void pendingCdidSentAfterSignIn() throws Exception {
        List<String> posts = new CopyOnWriteArrayList<>();
        AdTestServer server = AdTestServer.start(exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return "{\"\":{}}".getBytes(StandardCharsets.UTF_8);
        });
        AdConfig.setCdid(null);
        i config = i.N().a("product").a();
        config.shuzilmAppKey = "key";
        j.a(RuntimeEnvironment.getApplication(), config);
        ShadowLooper.idleMainLooper();
        String sent = "{\"\":\"" + AdConfig.getMdidInfo().getCdid() + "\"}";
        assertFalse(posts.contains(sent));

        ServiceManager.getService(IUserService.class).loginByAdHead(user -> { }, error -> { });
        AdTestServer.waitFor(() -> posts.contains(sent));
        server.stop();
        assertTrue(posts.contains(sent));
    }
}
