/*
 * Keeps app flags and counters in three places behind one lazily created singleton. Enabled,
 * disabled, shown, the cached string and the timeout live in an in-memory HashMap and are lost
 * when the process ends. Flags, launch count, saved id, stored version and last date go to the
 * secondary SpStore, and the retry count goes to PropertyStore. Each SpStore accessor fetches the
 * store again through SystemHelper.getApplication(). Some reads are built on others: isFirstRun
 * checks isNewUser first, and isPendingPromo combines hasPref with isFirstRun.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.RunnableInterceptor;

public class AppPrefs {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile AppPrefs instance;
    private static final String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String cachedStringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String disabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String shownKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    private RunnableInterceptor listener;
    /**
     * The setters store boxed Boolean, String and Integer values, and the getters cast them
     * straight back to those types.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * The constructor is public, so a caller can create an instance with its own memoryCache
     * instead of sharing the one from getInstance.
     */
    public AppPrefs() {

    }

    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from creating two instances.
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    public RunnableInterceptor getListener() {
        return listener;
    }

    public void setListener(RunnableInterceptor listener) {
        this.listener = listener;
    }

    // Checks the parity of the last character's code of the identifier.
    public static boolean isEvenIdentifier(Context context) {
        String identifier = NetRequestParams.getDeviceId(context);
        if (TextUtils.isEmpty(identifier)) {
            return false;
        }
        // For example, an id ending in '4' has char code 52 and gives true, while one ending in
        // 'a' has code 97 and gives false.
        char lastChar = identifier.charAt(identifier.length() - 1);
        return Integer.valueOf(lastChar) % 2 == 0;
    }
    public boolean isDisabled() {
            // Returns false when the key was never stored.
            if (memoryCache.containsKey(disabledKey)) {
            return (boolean) memoryCache.get(disabledKey);
        }
        return false;
    }

    public boolean isEnabled() {
            if (memoryCache.containsKey(enabledKey)) {
            return (boolean) memoryCache.get(enabledKey);
        }
        // Defaults to true until setEnabled stores a value.
        return true;
    }
    public void setEnabled(boolean enabled) {
            memoryCache.put(enabledKey, enabled);

    }

    public boolean isShown() {
        if (memoryCache.containsKey(shownKey)) {
            return (boolean) memoryCache.get(shownKey);
        }
        // Defaults to true when the key is absent.
        return true;
    }

    public void saveSyncFlag(boolean increased) {
        // Writes the flag to the secondary store and persists it with commit2.
        SpStore sp = SpStore.getSecondary(SystemHelper.getApplication());
        sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), increased);
        sp.commit2();
    }

    public boolean isFirstRun() {
        // Only a new user can be on a first run, and a missing stored flag counts as true.
        if (isNewUser()) {
            SpStore sp = SpStore.getSecondary(SystemHelper.getApplication());
            return sp.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    public boolean isPendingPromo() {
        // True when the key checked by hasPref exists and isFirstRun is false, for example for a
        // user whose new-user flag is false.
        return getInstance().hasPref() && !getInstance().isFirstRun();
    }

    public int getRetryCount() {
        String retryStr = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty value parses as 0. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException, which reaches the caller.
        int count = TextUtils.isEmpty(retryStr) ? 0 : Integer.parseInt(retryStr);
        // A stored "0" is treated the same as an absent value, so "3" gives 3 but "0" gives
        // AppConfig.defaultRetryCount.
        if (count == 0) {
            count = AppConfig.defaultRetryCount;
        }
        return count;
    }

    public void setRetryCount(int retryCount) {
        PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(retryCount));
    }

    public String getSavedId() {
        SpStore sp = SpStore.getSecondary(SystemHelper.getApplication());
        // Returns null when no id has been saved.
        return sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setSavedId(String id) {
        SpStore sp = SpStore.getSecondary(SystemHelper.getApplication());
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        sp.apply();
    }

    public String getCachedString() {
            if (memoryCache.containsKey(cachedStringKey)) {
            return (String) memoryCache.get(cachedStringKey);
        }
        // Returns an empty string when absent; a null stored by setCachedString comes back as
        // null.
        return "";
    }
    public void setCachedString(String value) {

            memoryCache.put(cachedStringKey, value);
    }
    public boolean isActivated() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        // A missing key reads as true here, while isOptedOut below reads a missing key as false.
        return store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isOptedOut() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        return store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void markShown() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        store.commit2();
    }



    public boolean hasPref() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        // Checks only that the key is present, not what value it holds.
        return store.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isNewUser() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        return store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setLaunchFlag(boolean flag) {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        store.commit2();
    }

    public void checkInstallState() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        String oldVersion = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // With no stored version, one constant is written and committed. If the stored value
        // equals a second constant, it is replaced with a third. Any other stored value is left as
        // it is.
        if (TextUtils.isEmpty(oldVersion)) {
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            store.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(oldVersion)) {
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            store.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isVersionChanged() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        String oldVersion = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String newVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Returns true whenever the stored string differs from the constant, and logs each
        // outcome.
        if (newVersion.equals(oldVersion)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
    }

    public void setLaunchCount(int count) {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        store.commit2();
    }

    public int getLaunchCount() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        return store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    // the hidden keys are all alike: the last date is kept under its key and its type
    public void setLastDate(String date) {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        // The key is the decoded name followed by java.util.Date's class name, so setLastDate,
        // getLastDate and isDateExpired must all build the key the same way.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + Date.class.getName(), date);
        store.commit2();
    }

    public String getLastDate() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        return store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + Date.class.getName(), "");
    }

    public boolean isDateExpired() {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        String lastDate = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + Date.class.getName(), "");
        String currentDate = DateUtils.formatDate(new Date());
        // A missing last date, or a failure to format today's date, counts as expired.
        if (TextUtils.isEmpty(lastDate) || TextUtils.isEmpty(currentDate)) {
            return true;
        }
        // The strict comparison means a 56-day gap is expired and a 55-day gap is not.
        boolean isExpired = DateUtils.daysBetween(currentDate, lastDate) > 55;
        if (isExpired) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }

    public boolean isLegacy() {
        // Always returns false.
        return false;
    }

    public void setTimeout(int timeout) {

            // Stored as a boxed Integer, which getTimeout unboxes.
            memoryCache.put(timeoutKey, timeout);

    }

    public int getTimeout() {
        if (memoryCache.containsKey(timeoutKey)){
            Object timeout = memoryCache.get(timeoutKey);
            if (timeout != null) {
                Object i = null;
                try {
                    // The (int) cast from Object casts to Integer and unboxes, so a value of
                    // another type throws ClassCastException, which is caught here and returns
                    // 600.
                    i = (int) timeout;
                } catch (Exception e) {
                    return 600;
                }
                return (int) i;
            }
        }

        // 600 is the fallback when no timeout is stored or the stored value is null. For example,
        // setTimeout(30) makes this method return 30.
        return 600;
    }
}
