package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.android.volley.Response;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    private LocalAppServer server;
    private AdTestServer ads;

    @After
    public void stopServer() {
        NetConfig.setBaseUrl(null);
        if (server != null) {
            server.stop();
        }
        if (ads != null) {
            ads.stop();
        }
    }

    // Once an ad is shown the core keeps its placement and price under its position id; a
    // signed-in user's coin operation for that position is posted and the server's answer comes
    // back as the result. (The post's keys are hidden strings, so its fields can't be told apart.)
    @Test
    public void coinOperationForAShownAdReachesTheServer() throws Exception {
        ads = AdTestServer.start(exchange -> "POST".equals(exchange.getRequestMethod())
                ? "{\"\":{}}".getBytes(StandardCharsets.UTF_8) : null);
        ads.addSource("SigmobSource", "placement-1", 2, false).setEcpm(12.5);
        Application app = RuntimeEnvironment.getApplication();
        j.a(app, i.N().a("product").B("sigmob-app").H("sigmob-key").a());
        WxUserLoginResult user = new WxUserLoginResult();
        user.setUserId("u1");
        ServiceManager.registerService(IUserService.class, (IUserService) Proxy.newProxyInstance(
                IUserService.class.getClassLoader(), new Class<?>[]{IUserService.class},
                (p, m, args) -> m.getName().equals("getWxUserInfo") ? user : null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdTestServer.load(activity, "position-1", null, new ArrayList<>()).a(activity);

        StatisticsAdBean shown = StatisticsAdCache.getInstance().getAdBean("position-1");
        assertEquals("placement-1", shown.getPlacementId());
        assertEquals(12.5, shown.getTrueEcpm(), 0);
        AtomicReference<OperateCoinInfo> info = new AtomicReference<>();
        AtomicReference<CommonResp> error = new AtomicReference<>();
        CoinManager.getInstance().operateCoinWithAd("k", 1, 2.0, "position-1", info::set, error::set);
        AdTestServer.waitFor(() -> info.get() != null || error.get() != null);

        assertNotNull(info.get());
    }

    // With no WeChat user the withdrawal signs in first and is sent only once sign-in answers.
    @Test
    public void withdrawalWithoutWechatUserSignsInFirst() throws Exception {
        server = LocalAppServer.start();
        NetConfig.setBaseUrl(server.getBaseUrl());
        j.a(RuntimeEnvironment.getApplication(), false);
        AtomicReference<Response.Listener<WxUserLoginResult>> signIn = new AtomicReference<>();
        ServiceManager.registerService(IUserService.class, (IUserService) Proxy.newProxyInstance(
                IUserService.class.getClassLoader(), new Class<?>[]{IUserService.class}, (p, m, args) -> {
                    if (m.getName().equals("loginByAdHead")) {
                        signIn.set((Response.Listener<WxUserLoginResult>) args[0]);
                    }
                    return m.getName().equals("hasBindWxInfo") ? (Object) true : null;
                }));

        AtomicReference<CommonResp> done = new AtomicReference<>();
        CoinManager.getInstance().withdrawByType(1, "a", "b", done::set, done::set);
        assertNotNull(signIn.get());
        assertNull(server.lastRequest());

        signIn.get().onResponse(new WxUserLoginResult());
        for (int i = 0; i < 1000 && done.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("POST", server.lastRequest().method);
        assertNotNull(done.get());
    }
}
