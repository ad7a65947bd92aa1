package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.router.cocos.CocosHostService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.SpStore;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;
import com.telmeno.core.adcore.core.AdTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {
    /** the threads the game's scripts were run on */
    private final List<String> threads = new ArrayList<>();
    private final CocosHostService game = new CocosHostService() {
        @Override
        public synchronized void evalString(String script) {
            threads.add(Thread.currentThread().getName());
            super.evalString(script);
        }
    };
    private ActivityController<MainActivity> controller;
    private AdTestServer server;

    @Before
    public void setUp() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(
                AppDelegate.class.getClassLoader(), new Class<?>[]{AppDelegate.class},
                (p, m, args) -> m.getReturnType() == Application.class ? app
                        : m.getReturnType() == int.class ? (Object) 0 : ""));
        ServiceRouter.getInstance().registerProvider(ICocosService.class, game);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        controller.destroy();
        ServiceRouter.getInstance().registerProvider(ICocosService.class, null);
    }

    @Test
    public void theMainScreenAnswersCallsByNameAndNoneForAnUnknownName() {
        // the item's key, value and default all sit under the same (hidden) field: the store tells them apart
        SpStore store = SpStore.getPrimary(RuntimeEnvironment.getApplication());
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"v\"}", null));
        assertTrue(store.contains("v"));
        assertEquals("v", CocosBridgeHandle.call("getItem", "{\"\":\"v\"}", null));
        CocosBridgeHandle.call("removeItem", "{\"\":\"v\"}", null);
        assertFalse(store.contains("v"));
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", null));
    }

    @Test
    public void aFeedAdsStatusCodesReachTheGameAsScriptsOnItsThread() throws IOException {
        server = AdTestServer.start(null);
        server.addSource("CSJSource", "feed-1", 5, false);
        CocosBridgeHandle.call("loadAdView", "{\"\":\"position-1\"}", null);
        AdTestServer.waitFor(() -> game.scripts.size() >= 2);

        // loaded (1), then shown (4), each as a script run on the game's GL thread
        assertEquals(Arrays.asList("{\"\":1}", "{\"\":4}"), game.scripts);
        assertTrue(threads.get(0).startsWith("GLThread") && threads.get(1).startsWith("GLThread"));
        ViewGroup ads = controller.get().findViewById(R.id.main_ad_container);
        assertEquals(1, ads.getChildCount());
        CocosBridgeHandle.call("hideAdView", "{\"\":\"position-1\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ads.getChildCount());
    }
}
