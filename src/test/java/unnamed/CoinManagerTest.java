package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    private AdTestServer ads;

    @After
    public void stopServer() {
        ads.stop();
    }

    // Once an ad is shown the core keeps its placement and price under its position id; the
    // coin operation for that position is posted after signing in and the server's answer comes
    // back as the result. (The post's keys are hidden strings, so its fields can't be told apart.)
    @Test
    public void coinOperationForAShownAdReachesTheServer() throws Exception {
        ads = AdTestServer.start(exchange -> "POST".equals(exchange.getRequestMethod())
                ? "{\"\":{}}".getBytes(StandardCharsets.UTF_8) : null);
        ads.addSource("SigmobSource", "placement-1", 2, false).setEcpm(12.5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdTestServer.load(activity, "position-1", null, new ArrayList<>()).show(activity);

        StatisticsAdBean shown = StatisticsAdCache.getInstance().getAdBean("position-1");
        assertEquals("placement-1", shown.getPlacementId());
        assertEquals(12.5, shown.getTrueEcpm(), 0);
        AtomicReference<OperateCoinInfo> info = new AtomicReference<>();
        AtomicReference<CommonResp> error = new AtomicReference<>();
        CoinManager.getInstance().operateCoinWithAd("k", 1, 2.0, "position-1", info::set, error::set);
        AdTestServer.waitFor(() -> info.get() != null || error.get() != null);

        assertNotNull(info.get());
    }

    // A coin config answer that carries no config object still reaches the caller, with none.
    @Test
    public void coinConfigAnswerWithoutItsDataReachesTheCaller() throws Exception {
        ads = AdTestServer.start(exchange -> "POST".equals(exchange.getRequestMethod())
                ? "{}".getBytes(StandardCharsets.UTF_8) : null);

        AtomicReference<Boolean> answered = new AtomicReference<>();
        CoinManager.getInstance().getCoinConfig("k", config -> answered.set(config == null), error -> answered.set(false));
        AdTestServer.waitFor(() -> answered.get() != null);

        assertEquals(Boolean.TRUE, answered.get());
    }

    // With no WeChat user the withdrawal first signs in with the ad head (the signed-in user is
    // bound to WeChat) and is sent once sign-in answers.
    @Test
    public void withdrawalWithoutWechatUserSignsInFirst() throws Exception {
        List<String> posts = new CopyOnWriteArrayList<>();
        ads = AdTestServer.start(exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return "{\"\":{\"\":true}}".getBytes(StandardCharsets.UTF_8);
        });

        AtomicReference<CommonResp> done = new AtomicReference<>();
        CoinManager.getInstance().withdrawByType(1, "a", "bank-user", done::set, done::set);
        AdTestServer.waitFor(() -> done.get() != null);

        // the sign-in posts the head the app hands the ad SDK, an object under the (hidden) key
        int signIn = posts.indexOf(posts.stream().filter(post -> post.startsWith("{\"\":{")).findFirst().orElse(null));
        assertTrue(signIn >= 0 && signIn < posts.indexOf("{\"\":\"bank-user\"}"));
        assertNotNull(ServiceManager.getService(IUserService.class).getWxUserInfo());
    }

    // A withdrawal that first binds WeChat ends with its error when the WeChat sign-in fails
    // (no WeChat app here), and nothing is withdrawn.
    @Test
    public void withdrawalWhoseWechatSignInFailsEndsWithItsError() throws Exception {
        List<String> posts = new CopyOnWriteArrayList<>();
        ads = AdTestServer.start(exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return "{\"\":{\"\":false}}".getBytes(StandardCharsets.UTF_8);
        });

        AtomicReference<CommonResp> error = new AtomicReference<>();
        CoinManager.getInstance().withdrawByType(1, "a", "bank-user", resp -> { }, error::set);
        AdTestServer.waitFor(() -> error.get() != null);

        assertNotNull(error.get());
        assertEquals(-1, posts.indexOf("{\"\":\"bank-user\"}"));
    }
}
