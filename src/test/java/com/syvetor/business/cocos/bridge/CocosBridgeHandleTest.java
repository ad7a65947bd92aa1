package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.router.cocos.CocosHostService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {
    private final CocosHostService game = new CocosHostService();
    private ActivityController<MainActivity> controller;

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
        controller.destroy();
        ServiceRouter.getInstance().registerProvider(ICocosService.class, null);
    }

    @Test
    public void theMainScreenAnswersCallsByNameAndNoneForAnUnknownName() {
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"v\"}", null));
        assertEquals("v", CocosBridgeHandle.call("getItem", "{\"\":\"v\"}", null));
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", null));
    }
}
