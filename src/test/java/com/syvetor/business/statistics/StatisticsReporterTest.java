package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;
import com.syvetor.business.router.app.AppDelegate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = StatisticsReporterTest.ShadowSensors.class,
        instrumentedPackages = "com.sensorsdata.analytics.android.sdk")
public class StatisticsReporterTest {

    /** Records what reaches the analytics SDK (not started in tests). */
    @Implements(SensorsDataAPIEmptyImplementation.class)
    public static class ShadowSensors {
        static final List<JSONObject> tracked = new ArrayList<>();

        @Implementation
        public void track(String eventName, JSONObject properties) {
            tracked.add(properties);
        }
    }

    // the error step carries its reason, and is sent once only
    @Test
    public void errorStepCarriesReasonOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(
                AppDelegate.class.getClassLoader(), new Class<?>[]{AppDelegate.class},
                (p, m, args) -> m.getReturnType() == Application.class ? app
                        : m.getReturnType() == int.class ? (Object) 0 : ""));
        ShadowSensors.tracked.clear();
        StatisticsReporter.reportError("timeout");
        StatisticsReporter.reportError("again");
        assertEquals(1, ShadowSensors.tracked.size());
        assertEquals("timeout", ShadowSensors.tracked.get(0).getString(""));
    }
}
