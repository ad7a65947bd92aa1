// Stand-in for the orhanobut Logger library's Logger facade (package lost in this copy, not
// served here): messages go to every added adapter that finds them loggable.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AppLogger {
    private static final List<LogAdapter> adapters = new ArrayList<>();

    public static synchronized void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void trace(String message) {
        log(Log.VERBOSE, message);
    }

    public static void print(Object object) {
        log(Log.DEBUG, String.valueOf(object));
    }

    private static synchronized void log(int priority, String message, Object... args) {
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, null)) {
                adapter.log(priority, null, text);
            }
        }
    }
}
