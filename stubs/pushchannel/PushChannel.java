// Stand-in for the push SDK that the app's push service registers with (a push channel, an outside service that no
// registry serves). No server and no message of its own: the push id is built from the device values it is given;
// registration and alias calls answer at once as on a plain success; while stopped, as the SDK after a stop, it
// takes neither. Attaching an activity reports an app open to the push server, which does not exist here.
package pushchannel;

import android.app.Activity;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushChannel {
    public interface Callback {
        void onSuccess(String value);
    }

    private final Context context;
    private String pushId;
    private boolean stopped;

    public PushChannel(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register(String deviceId, Callback callback) {
        if (stopped) {
            return;
        }
        pushId = UUID.nameUUIDFromBytes((context.getPackageName() + '|' + deviceId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        callback.onSuccess(pushId);
    }

    public String getPushId() {
        return pushId;
    }

    public void setAlias(String alias, Callback callback) {
        if (!stopped) {
            callback.onSuccess(alias);
        }
    }

    public void start() {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    public void attach(Activity activity) {
    }

    public void detach(Activity activity) {
    }
}
