package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvetor.main.MainActivity;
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
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    // a push names its kind by the handler's type; its content stands under the hidden key
    private static String push(Class<?> kind, JSONObject content) throws JSONException {
        return new JSONObject().put(KEY + String.class.getName(), KEY + kind.getName()).putOpt(KEY, content).toString();
    }

    private static String nextStarted(ShadowApplication app) {
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachPushKindReachesItsScreenOrDialog() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        ShadowApplication shadow = Shadows.shadowOf(app);

        PushLauncher.dispatchPush(app, push(WebJumpHandler.class, new JSONObject().put(KEY, 1)));
        assertEquals(CommonWebViewStyle1Activity.class.getName(), nextStarted(shadow));
        PushLauncher.dispatchPush(app, push(WithdrawJumpHandler.class, null));
        assertEquals(CommonWebViewActivity.class.getName(), nextStarted(shadow));
        PushLauncher.dispatchPush(app, push(DialogJumpHandler.class, new JSONObject().put(KEY, "message")));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        PushLauncher.dispatchPush(app, push(ActivityJumpHandler.class, null));
        assertEquals(MainActivity.class.getName(), nextStarted(shadow));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void anUnknownPushFallsThroughEveryHandler() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        PushLauncher.dispatchPush(app, push(PushHandler.class, new JSONObject()));
        assertFalse(PushDispatcher.dispatch(app, push(PushHandler.class, new JSONObject())));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
