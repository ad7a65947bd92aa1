// Stand-in for the orhanobut Logger library's AndroidLogAdapter (package lost in this copy, not
// served here): writes to logcat under the format's tag when isLoggable allows it.
package unnamed;

import android.util.Log;

public class LogAdapter {
    private final LogFormat format;

    public LogAdapter(LogFormat format) {
        this.format = format;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    void log(int priority, String tag, String message) {
        String t = tag != null ? tag : format.tag;
        if (format.showThreadInfo) {
            message = Thread.currentThread().getName() + " " + message;
        }
        Log.println(priority, t, message);
    }
}
