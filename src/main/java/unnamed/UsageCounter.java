/*
 * Keeps counters, a per-day tally, account strings and a ready flag in one PreferenceStore,
 * reached through a lazily created singleton. Every accessor builds its key with key(Class), which
 * joins a decoded prefix to the fully qualified name of the value's type. Methods that pass the
 * same class therefore read and write under the same key. Each public method except setTotal and
 * isLoggedIn times itself and prints the elapsed milliseconds with a decoded suffix when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

public class UsageCounter {
    private static boolean initialized;
    /**
     * Assigned only inside getInstance on its first call, then reused for the life of the process.
     */
    private static UsageCounter instance;
    /**
     * Holds all persistent state of this class, opened once with the AdConfig context and a
     * decoded store name.
     */
    private PreferenceStore store;
    
    private UsageCounter() {
        // Runs only on the first getInstance call, so the context AdConfig returns at that moment
        // is the one the store keeps.
        this.store = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[0], new byte[0]));
    }
    public boolean hasCounter() {
        long n = System.currentTimeMillis();
        // This is a strict positive test, so a stored zero or a negative number both read as
        // absent, while hasCounterSet rejects only zero.
        final boolean b = this.store.getLong(key(Long.class)) > 0L;
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return b;
    }
    
    // The keys' names are hidden and all alike, so each value is kept under its name and its type.
    private static String key(final Class<?> type) {
        // For example, key(Integer.class) ends with java.lang.Integer and key(Long.class) ends
        // with java.lang.Long.
        return StringDecoder.decode(new byte[0], new byte[0]) + type.getName();
    }

    public static UsageCounter getInstance() {
        final long n = System.currentTimeMillis();
        // Lazy creation: the first call builds the store and later calls return that same object.
        if (UsageCounter.instance == null) {
            UsageCounter.instance = new UsageCounter();
        }
        final UsageCounter instance = UsageCounter.instance;
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return instance;
    }
    
    public void resetCounters() {
        final long n = System.currentTimeMillis();
        // Zeroes the Long-keyed value and the Integer-keyed count.
        this.store.putLong(key(Long.class), 0L);
        this.store.putInt(key(Integer.class), 0);
        this.store.putLong(key(Long.class), 0L);
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public void touch() {
        final long n = System.currentTimeMillis();
        // Stamps the current time in the Long slot, then stores the Integer count plus one. For
        // example, a stored 4 becomes 5, and a stored -1 becomes 0.
        this.store.putLong(key(Long.class), System.currentTimeMillis());
        this.store.putInt(key(Integer.class), this.getCount() + 1);
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public boolean hasCounterSet() {
        final long n = System.currentTimeMillis();
        final boolean b = this.store.getLong(key(Long.class)) != 0L;
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return b;
    }
    
    public int getCount() {
        final long n = System.currentTimeMillis();
        final int int1 = this.store.getInt(key(Integer.class));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return int1;
    }
    
    public boolean hasCount() {
        final long n = System.currentTimeMillis();
        final boolean b = this.store.getInt(key(Integer.class)) > 0;
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return b;
    }
    
    /**
     * Writes the same Integer-keyed slot as setCount, but without the timing check.
     */
    public void setTotal(final int n) {
        this.store.putInt(key(Integer.class), n);
    }

    // A saved session token means the account is signed in.
    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and an empty string as no session.
        return !TextUtils.isEmpty(this.getSessionId());
    }

    public int getTotal() {
        final long n = System.currentTimeMillis();
        // Reads the Integer-keyed slot, the same slot that getCount and hasCount read.
        final int int1 = this.store.getInt(key(Integer.class));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return int1;
    }
    
    public void setCount(final int n) {
        final long n2 = System.currentTimeMillis();
        this.store.putInt(key(Integer.class), n);
        final long elapsed = System.currentTimeMillis() - n2;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public long addToCounter(final int n) {
        final long n2 = System.currentTimeMillis();
        // Read, add and write back. A stored 10 with n = 3 stores and returns 13, and a negative n
        // lowers the value.
        final long n3 = this.store.getLong(key(Long.class)) + n;
        this.store.putLong(key(Long.class), n3);
        final long elapsed = System.currentTimeMillis() - n2;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return n3;
    }
    
    // The record is stored as day-of-year, a separator and the count.
    public long addDailyCount(int n) {
        final long n2 = System.currentTimeMillis();
        // Field 6 is Calendar.DAY_OF_YEAR, a number from 1 to 366.
        final int n3 = Calendar.getInstance().get(6);
        final String string = this.store.getString(key(String.class));
        // With no record yet, this writes today's day and n and returns n unchanged.
        if (TextUtils.isEmpty(string)) {
            this.store.putString(key(String.class), n3 + StringDecoder.decode(new byte[0], new byte[0]) + n);
            final long elapsed = System.currentTimeMillis() - n2;
            if (elapsed > 1689064725640L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return n;
        }
        else {
            // Splits on the decoded separator that is also used when writing; split[0] should hold
            // the stored day and split[1] the running count.
            final String[] split = string.split(StringDecoder.decode(new byte[0], new byte[0]));
            int n4;
            long n5;
            // If split[0] can't be parsed, the day falls back to today and the count to n. The
            // same-day branch below then adds n again, so n = 3 returns 6.
            try {
                n4 = Integer.parseInt(split[0]);
                try {
                    // A non-numeric or missing second part also falls back to n. If the day still
                    // matches, the result is 2n.
                    n5 = Long.parseLong(split[1]);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    n5 = n;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                n4 = n3;
                n5 = n;
            }
            // On the same day the count grows; for example, a stored day 45 with count 7 and n = 2
            // gives 9. On any other day the count restarts at n.
            if (n3 == n4) {
                n5 += n;
            } else {
                n5 = n;
            }
            // The record is always rewritten with today's day, so a record from an older day is
            // replaced.
            this.store.putString(key(String.class), n3 + StringDecoder.decode(new byte[0], new byte[0]) + n5);
            final long elapsed = System.currentTimeMillis() - n2;
            if (elapsed > 1689064725640L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return n5;
        }
    }
    
    public boolean hasDailyRecord() {
        final long n = System.currentTimeMillis();
        final boolean empty = TextUtils.isEmpty(this.store.getString(key(String.class)));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // Returns true when the String-keyed value is non-empty.
        return empty ^ true;
    }
    
    public void saveRecord(final String s, final String s2, final String s3, final int n, final boolean b) {
        final long n2 = System.currentTimeMillis();
        // Each string write uses key(String.class), the same key that getAccountId, getDeviceId,
        // getSessionId and addDailyCount use.
        this.store.putString(key(String.class), s);
        this.store.putString(key(String.class), s2);
        this.store.putString(key(String.class), s3);
        this.store.putInt(key(Integer.class), n);
        // Sets the Boolean entry that isReady checks with contains before reading it.
        this.store.putBoolean(key(Boolean.class), b);
        final long elapsed = System.currentTimeMillis() - n2;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public String getAccountId() {
        final long n = System.currentTimeMillis();
        final String string = this.store.getString(key(String.class));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return string;
    }
    
    public String getDeviceId() {
        final long n = System.currentTimeMillis();
        final String string = this.store.getString(key(String.class));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return string;
    }
    
    public String getSessionId() {
        final long n = System.currentTimeMillis();
        // isLoggedIn relies on this result being non-empty.
        final String string = this.store.getString(key(String.class));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return string;
    }
    
    public void clearAll() {
        final long n = System.currentTimeMillis();
        // Blanks the String slot, sets the Integer slot to -1, zeroes the Long slot and removes
        // the Boolean entry. After this, hasCount, hasCounterSet, hasDailyRecord and isReady all
        // return false.
        this.store.putString(key(String.class), "");
        this.store.putInt(key(Integer.class), -1);
        this.store.putString(key(String.class), "");
        this.store.putString(key(String.class), "");
        this.store.putLong(key(Long.class), 0L);
        this.store.remove(key(Boolean.class));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public void resetFlag() {
        final long n = System.currentTimeMillis();
        // Sets the count to -1, so hasCount is false, getCount returns -1 and the next touch
        // stores 0.
        this.store.putInt(key(Integer.class), -1);
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public boolean isReady() {
        final long n = System.currentTimeMillis();
        // contains is checked first, so a missing entry reads as false without depending on
        // getBoolean's default.
        final boolean b = this.store.contains(key(Boolean.class)) && this.store.getBoolean(key(Boolean.class));
        final long elapsed = System.currentTimeMillis() - n;
        if (elapsed > 1689064725640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return b;
    }
    
    /**
     * Holds ten decoded key names, loaded once in the static initializer; the accessors above
     * build their keys through key(Class) instead.
     */
    private static final class CacheKeys
    {
        private static final String keyCounter;
        private static final String keyCount;
        private static final String keyDailyRecord;
        private static final String keyAccountId;
        private static final String keyDeviceId;
        private static final String keySessionId;
        private static final String keyFlag;
        private static final String keyReady;
        private static final String keyTotal;
        public static final String keyPrimary;
        
        static {
            // Runs once, when the nested class is first initialized.
            keyCounter = StringDecoder.decode(new byte[0], new byte[0]);
            keyCount = StringDecoder.decode(new byte[0], new byte[0]);
            keyDailyRecord = StringDecoder.decode(new byte[0], new byte[0]);
            keyAccountId = StringDecoder.decode(new byte[0], new byte[0]);
            keyDeviceId = StringDecoder.decode(new byte[0], new byte[0]);
            keySessionId = StringDecoder.decode(new byte[0], new byte[0]);
            keyFlag = StringDecoder.decode(new byte[0], new byte[0]);
            keyReady = StringDecoder.decode(new byte[0], new byte[0]);
            keyTotal = StringDecoder.decode(new byte[0], new byte[0]);
            keyPrimary = StringDecoder.decode(new byte[0], new byte[0]);
        }
    }
}
