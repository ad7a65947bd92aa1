/*
 * Hands pushes to the app's push service, to PushLauncher and to PushDispatcher and checks where
 * each kind lands. Web, withdraw and activity pushes open their screens, a dialog push shows an
 * alert, a tapped notification goes through LaunchActivity, and an unknown kind starts nothing.
 * Every push is built as JSON whose keys come from the same decoder the app uses. Each started
 * activity is read in turn from the shadow application's queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvetor.business.router.push.IPushService;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PushDispatcherTest {
    /**
     * The key comes from the app's decoder, so the test's JSON matches what the app parses.
     */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    // a push names its kind by the handler's type; its content stands under the hidden key
    private static String push(Class<?> kind, JSONObject content) throws JSONException {
        // The kind field's key is the hidden key followed by String's class name, and its value is
        // the hidden key followed by the handler's class name. putOpt leaves the content out when
        // it is null.
        return new JSONObject().put(KEY + String.class.getName(), KEY + kind.getName()).putOpt(KEY, content).toString();
    }

    private static String nextStarted(ShadowApplication app) {
        // Each call takes the next started intent off the shadow's queue, so successive calls read
        // the screens in the order they were started.
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    // the app's push service hands each push it is given to PushLauncher
    @Test
    public void eachPushKindHandedToThePushServiceReachesItsScreenOrDialog() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        // An activity is set up before any push is handled.
        Robolectric.buildActivity(Activity.class).setup();
        ShadowApplication shadow = Shadows.shadowOf(app);
        IPushService pushService = ServiceRouter.getInstance().getPushService();

        pushService.handleNotification(push(WebJumpHandler.class, new JSONObject().put(KEY, 1)));
        assertEquals(CommonWebViewStyle1Activity.class.getName(), nextStarted(shadow));
        pushService.handleNotification(push(WithdrawJumpHandler.class, null));
        assertEquals(CommonWebViewActivity.class.getName(), nextStarted(shadow));
        pushService.handleNotification(push(DialogJumpHandler.class, new JSONObject().put(KEY, "message")));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pushService.handleNotification(push(ActivityJumpHandler.class, null));
        assertEquals(MainActivity.class.getName(), nextStarted(shadow));
        // The three screen pushes used up the three started intents. An empty queue therefore
        // shows that the dialog push started no activity.
        assertNull(shadow.getNextStartedActivity());
    }

    // a tapped notification opens the launch screen with the push in its extras, under the key the launch screen matches
    @Test
    public void aTappedNotificationReachesItsScreen() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        // The launch screen's extra nests the push twice. The intent's extra under the hidden key
        // is JSON whose hidden key holds this object, and this object carries a kind field plus
        // the push string under the hidden key.
        JSONObject extra = new JSONObject().put(KEY + String.class.getName(), KEY).put(KEY, push(WithdrawJumpHandler.class, null));
        Intent tap = new Intent(app, LaunchActivity.class).putExtra(KEY, new JSONObject().put(KEY, extra).toString());

        // Only create() is called, so the push in the extras is dispatched while the launch screen
        // is being created.
        Robolectric.buildActivity(LaunchActivity.class, tap).create();
        assertEquals(CommonWebViewActivity.class.getName(), nextStarted(Shadows.shadowOf(app)));
    }

    @Test
    public void anUnknownPushFallsThroughEveryHandler() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        // A push whose kind names the PushHandler type goes to both the launcher and the
        // dispatcher. The dispatcher must report it as not handled.
        PushLauncher.dispatchPush(app, push(PushHandler.class, new JSONObject()));
        assertFalse(PushDispatcher.dispatch(app, push(PushHandler.class, new JSONObject())));
        // Neither call may have started any activity.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
