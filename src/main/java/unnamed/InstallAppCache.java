/*
 * Lazily created singleton that stores install data in a ConcurrentHashMap keyed by package name.
 * The maps are static, so every caller shares them whatever instance it holds.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    private InstallAppCache() {
    }

    private static volatile InstallAppCache instance;
    private static Map<String, InstallAppData> appDataMap = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> backupAppDataMap = new ConcurrentHashMap<>();
    public static InstallAppCache getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        }
        return instance;
    }

    public void putAppData(String packageName, InstallAppData appData) {
        // Empty or null package names and null data are ignored; a repeated name replaces the
        // earlier entry.
        if (!TextUtils.isEmpty(packageName) && appData != null) {
            appDataMap.put(packageName, appData);
        }
    }



    public void recordAppData(InstallAppData appData) {

    }

    public void removeAppData(String packageName) {

    }

}
