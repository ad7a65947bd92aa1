package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushDispatcherTest {

    @Test
    public void anUnknownPushFallsThroughEveryHandler() {
        Application app = RuntimeEnvironment.getApplication();
        PushLauncher.dispatchPush(app, "{\"kind\":\"unknown\"}");
        assertFalse(PushDispatcher.dispatch(app, "{\"kind\":\"unknown\"}"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
