/*
 * Stores one string under a fixed key in a PreferenceStore opened in the constructor from the app
 * context, so the value persists across instances. getCachedValue reads it back and setCachedValue
 * replaces it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class StringCache {
    private final PreferenceStore store;

    public StringCache() {
        this.store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getCachedValue() {
        long beginTimeReport = System.currentTimeMillis();
        // No default is passed, so what a never-written key returns is decided by
        // PreferenceStore.getString.
        String str = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725490L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setCachedValue(String value) {
        long beginTimeReport = System.currentTimeMillis();
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725490L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
