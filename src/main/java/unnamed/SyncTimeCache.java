/*
 * Keeps a sync timestamp in a PreferenceStore and mirrors it in memory. setSyncTime writes both
 * copies; getSyncTime returns the memory copy while it is recent and reloads from storage
 * otherwise. getExpiryMillis exposes the 30-second window.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class SyncTimeCache {
    private static final int CACHE_TTL_MS = 30 * 1000;
    private final PreferenceStore store;
    /**
     * Zero at construction, so the first getSyncTime call always reloads from storage.
     */
    private long lastSyncTime = 0;

    public SyncTimeCache() {
        this.store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setSyncTime(long time) {
        long beginTimeReport = System.currentTimeMillis();
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        // Updating the memory copy here means a time set within the last 30 seconds is served
        // without touching storage.
        this.lastSyncTime = time;
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725490L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getSyncTime() {
        long beginTimeReport = System.currentTimeMillis();
        // reread the stored value once the in-memory copy is older than 30 seconds
        if (System.currentTimeMillis() - this.lastSyncTime > 30000) {
            // A value set 10 s ago is returned as is, one 40 s old triggers a reload; a stored
            // timestamp that is itself more than 30 s in the past causes a reload on every call.
            this.lastSyncTime = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long syncTime = this.lastSyncTime;
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725490L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return syncTime;
    }

    public long getExpiryMillis() {
        long beginTimeReport = System.currentTimeMillis();
        // The same 30000 ms window getSyncTime uses for its reload check.
        long expiry = 30000;
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725490L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expiry;
    }
}
