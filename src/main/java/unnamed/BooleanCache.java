/*
 * Keeps one boolean flag under a single key in a PreferenceStore opened from the app context when
 * the instance is built, so the value outlives the instance; getFlag reads it and setFlag
 * overwrites it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class BooleanCache {
    private final PreferenceStore store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean getFlag() {
        long beginTimeReport = System.currentTimeMillis();
        // getBooleanOr falls back to true when nothing is stored yet, so a fresh install reads the
        // flag as set until setFlag(false) is called.
        boolean booleanOr = this.store.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725490L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanOr;
    }

    public void setFlag(boolean flag) {
        long beginTimeReport = System.currentTimeMillis();
        this.store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725490L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
