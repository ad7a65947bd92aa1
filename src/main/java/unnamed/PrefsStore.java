/*
 * Keeps three values in one preference store: a string with the moment it was saved, and a
 * separate match time. Each call opens a new PreferenceStore on the app context, under a name
 * decoded by StringDecoder, so the methods share nothing in memory and read and write straight
 * through the store. The stored time is written only by saveStringAndTime, so it always belongs to
 * the string saved with it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

/**
 * 设备指纹的本地缓存：指纹及其保存时刻、等待指纹的最长时长
 */
public class PrefsStore {

    private static final String KEY_ID = "id";
    private static final String KEY_ID_TIME = "id_time";
    private static final String KEY_MATCH_TIME = "match_time";

    private static PreferenceStore store() {
        return new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The string and the current wall-clock time in milliseconds are written together, so
     * getStoredTime tells how old the stored string is.
     */
    public static void saveStringAndTime(String value) {
        PreferenceStore store = store();
        store.putString(KEY_ID, value);
        store.putLong(KEY_ID_TIME, System.currentTimeMillis());
    }

    public static String getStoredString() {
        return store().getString(KEY_ID);
    }

    public static long getStoredTime() {
        return store().getLong(KEY_ID_TIME);
    }

    /**
     * Stored apart from the string and its time, so setting it leaves the saved string untouched.
     */
    public static void setMatchTime(long time) {
        store().putLong(KEY_MATCH_TIME, time);
    }

    public static long getMatchTime() {
        return store().getLong(KEY_MATCH_TIME);
    }
}
