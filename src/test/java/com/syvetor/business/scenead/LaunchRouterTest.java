/*
 * Follows two routes through LaunchRouter to the main screen. The first launches a scene by its
 * source name. It then creates the started SenceAdLaunchActivity from the recorded intent, reads
 * the parameter JSON it received, and checks that the page closed after forwarding. The second
 * resolves a handler for a request directly and runs it against the application. Both read
 * Robolectric's queue of started intents in order, so each getNextStartedActivity call consumes
 * one entry.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchRouterTest {

    @Test
    public void aSceneLaunchOpensItsPageWhichHandsTheSourceOnAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // launch is static and takes no context, which is why the started intent is read from the
        // application's shadow.
        LaunchRouter.launch("widget");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SenceAdLaunchActivity.class.getName(), started.getComponent().getClassName());

        SenceAdLaunchActivity activity = Robolectric.buildActivity(SenceAdLaunchActivity.class, started).setup().get();
        // ARouter's injector filled the page's fields from the extras the launch put
        assertEquals("widget", JSONObject.parseObject(activity.param).getString(""));
        // The page finishes during setup, after handing the source on.
        assertTrue(activity.isFinishing());
        // and the kind it sent reached its push handler: the main screen
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anActivityLaunchReachesTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchRequest request = new LaunchRequest();
        // With an empty type, the resolved handler still opens MainActivity, as the assertion
        // below shows.
        request.type = "";

        new LaunchRouter().resolveHandler(request).handle(app, request);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
