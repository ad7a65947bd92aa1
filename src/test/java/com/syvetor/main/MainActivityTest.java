/*
 * Checks that MainActivity, started with a scheme extra, notifies the game host exactly once as it
 * comes up. It also checks that the activity answers a LaunchStatusEvent posted on EventBus with
 * that same scheme. setUp takes the CocosHostService the app registered in ServiceRouter so its
 * events list can be read; the cast there fails if a different service is registered. The activity
 * is destroyed only after the answer has been checked.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.router.cocos.CocosHostService;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.LaunchStatusEvent;
import unnamed.ServiceRouter;
import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CocosHostService game;

    @Before
    public void setUp() {
        // the game's host the app registered at start
        game = (CocosHostService) ServiceRouter.getInstance().getCocosService();
    }

    @Test
    public void theGameIsToldOfResumeAndAnsweredTheLaunchScheme() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "game://page");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs the work the activity queued during setup before the events are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, game.events.size());

        List<String> answers = new ArrayList<>();
        // Records what the handler is completed with; the no-argument form is recorded as null so
        // the two forms stay distinct.
        EventBus.getDefault().post(new LaunchStatusEvent(new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                answers.add(retValue);
            }

            @Override
            public void complete() {
                answers.add(null);
            }

            @Override
            public void setProgressData(String value) {
            }
        }));
        // The answer is in the list as soon as post returns, with no looper idle in between.
        assertEquals("game://page", answers.get(0));
        controller.destroy();
    }
}
