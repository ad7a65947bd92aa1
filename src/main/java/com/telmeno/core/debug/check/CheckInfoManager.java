/*
 * Each init call gathers the app's package name, product id, channel and version name as plain
 * items. It also adds one status item for each permission the manifest requests, holding the raw
 * checkCallingOrSelfPermission result. Both lists belong to one shared singleton and are cleared
 * at the start of every init. The getters therefore return what the last init produced, and empty
 * lists before the first init.
 */
package com.telmeno.core.debug.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmeno.core.adcore.core.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks how the SDK sits in the app: its configuration (items) and the app's declared permissions,
 * each marked granted or not (status items).
 */
public class CheckInfoManager {
    private static final CheckInfoManager INSTANCE = new CheckInfoManager();

    private final List<CheckInfoItem> items = new ArrayList<>();
    private final List<CheckInfoItem> statusItems = new ArrayList<>();

    public static CheckInfoManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        items.clear();
        statusItems.clear();
        // Integer.MIN_VALUE marks a line that has nothing to fail.
        items.add(new CheckInfoItem(null, context.getPackageName(), Integer.MIN_VALUE));
        items.add(new CheckInfoItem(null, AdConfig.getProductId(), Integer.MIN_VALUE));
        items.add(new CheckInfoItem(null, AdConfig.getChannel(), Integer.MIN_VALUE));
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            items.add(new CheckInfoItem(null, info.versionName, Integer.MIN_VALUE));
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    int result = context.checkCallingOrSelfPermission(permission);
                    // A granted permission (PERMISSION_GRANTED, 0) maps to MIN_VALUE. A denied one
                    // keeps its result as the status, for example -1 for PERMISSION_DENIED.
                    statusItems.add(new CheckInfoItem(permission, String.valueOf(result),
                            result == PackageManager.PERMISSION_GRANTED ? Integer.MIN_VALUE : result));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, the version item is absent and a single
            // status item with -1 carries the exception text.
            statusItems.add(new CheckInfoItem(null, e.toString(), -1));
        }
    }

    public List<CheckInfoItem> getItems() {
        // Returns the list itself, so the next init changes what callers already hold.
        return items;
    }

    public List<CheckInfoItem> getStatusItems() {
        return statusItems;
    }
}
