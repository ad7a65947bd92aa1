package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.volley.Response;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    private LocalAppServer server;

    @After
    public void stopServer() {
        NetConfig.setBaseUrl(null);
        server.stop();
    }

    // A signed-in user's coin operation for a shown ad is posted to the server and its answer
    // comes back to the listener as the operation's result.
    @Test
    public void adCoinOperationReachesTheServer() throws Exception {
        server = LocalAppServer.start();
        NetConfig.setBaseUrl(server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        j.a(app, false);
        WxUserLoginResult user = new WxUserLoginResult();
        user.setUserId("u1");
        ServiceManager.registerService(IUserService.class, (IUserService) Proxy.newProxyInstance(
                IUserService.class.getClassLoader(), new Class<?>[]{IUserService.class},
                (p, m, args) -> m.getName().equals("getWxUserInfo") ? user : null));
        StatisticsAdBean ad = new StatisticsAdBean();
        ad.setPlacementId("p1");
        ad.setTrueEcpm(12.5);
        StatisticsAdCache.getInstance().put("ad1", ad);

        AtomicReference<OperateCoinInfo> info = new AtomicReference<>();
        AtomicReference<CommonResp> error = new AtomicReference<>();
        CoinManager.getInstance().operateCoinWithAd("k", 1, 2.0, "ad1", info::set, error::set);
        for (int i = 0; i < 1000 && info.get() == null && error.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals("POST", server.lastRequest().method);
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
