/*
 * Shows a push notification through the app's push service and reads it back from the shadow
 * NotificationManager. The test checks the notification's layout and its channel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.syvetor.business.R;
import com.syvetor.business.download.update.DownloadNotificationFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    // A push in style one, shown by the app's push service, is drawn with the app's own notification layout on the app's channel
    @Test
    public void styledNotificationUsesCustomLayoutOnItsChannel() {
        Application app = RuntimeEnvironment.getApplication();

        // The id 7 given here is the one the notification is looked up by below. The argument 1
        // picks style one.
        ServiceRouter.getInstance().getPushService().showNotification(app, 7, null,
                "title", "text", "title", "text", 1, "", "none");

        // The shadow returns the notification posted under id 7. If the service had posted under
        // another id, this would be null.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals(R.layout.notification_custom, notification.contentView.getLayoutId());
        // The expected channel id is taken from a task built by DownloadNotificationFactory, so
        // the test does not hard-code the channel name.
        assertEquals(DownloadNotificationFactory.createTask().channelId, notification.getChannelId());
    }
}
