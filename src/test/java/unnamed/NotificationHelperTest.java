package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.syvetor.business.R;
import com.syvetor.business.router.app.AppDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    // A push in style one is drawn with the app's own notification layout on the config's channel
    @Test
    public void styledNotificationUsesCustomLayoutOnItsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(
                AppDelegate.class.getClassLoader(), new Class<?>[]{AppDelegate.class},
                (proxy, method, args) -> app));
        NotificationConfig config = new NotificationConfig("push", "Push");

        NotificationHelper.getInstance(app).showNotification(app, config, 7, null,
                "title", "text", "title", "text", 1, "", "none");

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals(R.layout.notification_custom, notification.contentView.getLayoutId());
        assertEquals("push", notification.getChannelId());
        assertEquals("Push", manager.getNotificationChannel("push").getName().toString());
    }
}
