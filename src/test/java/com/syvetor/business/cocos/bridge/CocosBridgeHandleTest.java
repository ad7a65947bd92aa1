/*
 * Robolectric tests of CocosBridgeHandle.call, which dispatches by method name with a JSON
 * argument string and an optional callback name. The calls cover storage items, a feed ad served
 * by a local AdTestServer, vibration, and an answer sent back to the game. setUp takes the game
 * host registered at app start and builds MainActivity; answers the bridge sends to the game are
 * read from the host's scripts list. tearDown stops the ad server if one was started and destroys
 * the activity.
 */
package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.syvetor.business.router.cocos.CocosHostService;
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
import java.util.Arrays;

import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {
    /**
     * The registered host; its scripts list collects each script the bridge sends to the game, in
     * order.
     */
    private CocosHostService game;
    private ActivityController<MainActivity> controller;
    /**
     * Only the ad test sets it, so tearDown stops it only when present.
     */
    private AdTestServer server;

    @Before
    public void setUp() {
        // the game host the app registers at its start
        game = (CocosHostService) ServiceRouter.getInstance().getCocosService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work the activity queued on the main thread, so the screen is ready before the
        // first call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Destroying the activity keeps one test's screen from carrying into the next.
        controller.destroy();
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
        // An unknown name answers an empty string instead of throwing.
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", null));
    }

    @Test
    public void aFeedAdsStatusCodesReachTheGameAsScriptsOnItsThread() throws IOException {
        server = AdTestServer.start(null);
        // One feed source is registered, so the load at position-1 has an ad to serve.
        server.addSource("CSJSource", "feed-1", 5, false);
        CocosBridgeHandle.call("loadAdView", "{\"\":\"position-1\"}", null);
        // The ad callbacks arrive later, so the test waits until two scripts are recorded.
        AdTestServer.waitFor(() -> game.scripts.size() >= 2);

        // loaded (1), then shown (4), each as a script to the game
        assertEquals(Arrays.asList("{\"\":1}", "{\"\":4}"), game.scripts);
        // The shown ad is placed in the main screen's ad container.
        ViewGroup ads = controller.get().findViewById(R.id.main_ad_container);
        assertEquals(1, ads.getChildCount());
        CocosBridgeHandle.call("hideAdView", "{\"\":\"position-1\"}", null);
        // The hide takes effect through the main looper, so it is idled before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void theGamesVibrateCallVibrates() {
        CocosBridgeHandle.call("vibrate", "{}", null);
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // With no arguments, the call vibrates for 500 milliseconds, as the shadowed service
        // records.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void aCallWithACallbackNameSendsItsAnswerBackToTheGame() {
        // The third argument names the game function that receives the answer; with it, the result
        // reaches the game as exactly one script.
        CocosBridgeHandle.call("getNetworkStateCompletionHandler", "{}", "onNetworkState");
        AdTestServer.waitFor(() -> game.scripts.size() >= 1);
        assertEquals(1, game.scripts.size());
    }
}
