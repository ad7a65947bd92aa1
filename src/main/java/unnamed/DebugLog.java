/*
 * Sends a tag and message to Android's Log at info, warning or error level, but only while
 * AdConfig reports debug mode. Each of the three helpers also measures how long its own body took
 * and prints that duration, followed by a decoded suffix, to standard output when it exceeds a
 * fixed threshold.
 */
package unnamed;

import android.util.Log;

import com.telmeno.core.adcore.core.AdConfig;
import com.syvetor.vipgift.StringDecoder;

public class DebugLog {
    public static void logInfo(final String s, final String s2) {
        final long n = System.currentTimeMillis();
        if (AdConfig.isDebug()) {
            Log.i(s, s2);
        }
        // Elapsed milliseconds cover only the isDebug check and the optional Log call.
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public static void logWarn(final String s, final String s2) {
        final long n = System.currentTimeMillis();
        if (AdConfig.isDebug()) {
            Log.w(s, s2);
        }
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public static void logError(final String s, final String s2) {
        final long n = System.currentTimeMillis();
        if (AdConfig.isDebug()) {
            Log.e(s, s2);
        }
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
