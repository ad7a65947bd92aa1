/*
 * Sends the user to a settings screen picked by the device's reported manufacturer.
 * openAutoStartSettings compares getManufacturer against a chain of decoded names, and the first
 * match chooses either an explicit activity component or an intent action. Any other manufacturer
 * gets an action plus a data Uri naming this app's package. One intent is launched and a toast
 * follows on success; any exception instead launches a second intent built from a decoded action
 * alone.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class AutoStartPermissionHelper {
    /**
     * Returns Build.MANUFACTURER unchanged, so the String.equals tests below are exact and
     * case-sensitive.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // The new-task flag lets startActivity work when the context is not an Activity, such
            // as an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{79, -40, 79, -40, 79, -40, 79, -40, 79, -40, 79, -40, 79, -40, 79, -40, 79, -40, -128, 79, -10, 23, -20, 127, -125, 123, -18, 20, -7, 72, -128, 108, -18, 23, -22, 69, -127, 74, -33, 29, -39, 104}, new byte[]{}) + getManufacturer());
            // Stays null for the branches that only set an action
            ComponentName componentName = null;
            // Branches are tested in order and only the first equal name applies.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Naming the activity by package and class makes the intent explicit.
                componentName = new ComponentName(StringDecoder.decode(new byte[]{56, 11, 54, 74, 54, 13, 46, 13, 117, 23, 62, 7, 46, 22, 50, 16, 34, 7, 62, 10, 47, 1, 41}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // componentName stays null here, so the system resolves the intent by its action.
                intent.setAction(StringDecoder.decode(new byte[]{-41, -80, -39, -15, -40, -70, -64, -87, -102, -66, -38, -69, -58, -80, -35, -69, -102, -81, -47, -83, -39, -74, -57, -84, -35, -80, -38, -66, -63, -85, -37, -67, -37, -80, -64}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses one "package/class" string into a component; it
                // returns null if the string has no slash, which leaves the intent without a
                // component.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{22, -107, 24, -44, 6, -101, 24, -119, 0, -108, 18, -44, 20, -108, 17, -120, 26, -109, 17, -44, 6, -105, 90, -44, 20, -118, 5, -44, 17, -101, 6, -110, 23, -107, 20, -120, 17, -44, 38, -105, 20, -120, 1, -73, 20, -108, 20, -99, 16, -120, 49, -101, 6, -110, 55, -107, 20, -120, 17, -69, 22, -114, 28, -116, 28, -114, 12}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-53, 3, -59, 66, -64, 25, -55, 27, -51, 5, -122, 31, -47, 31, -36, 9, -59, 1, -55, 2, -55, 11, -51, 30, -121, 66, -37, 24, -55, 30, -36, 25, -40, 1, -49, 30, -122, 25, -63, 66, -5, 24, -55, 30, -36, 25, -40, 34, -57, 30, -59, 13, -60, 45, -40, 28, -28, 5, -37, 24, -23, 15, -36, 5, -34, 5, -36, 21}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-75, 55, -69, 118, -96, 49, -96, 55, -8, 40, -77, 42, -69, 49, -91, 43, -65, 55, -72, 53, -73, 54, -73, 63, -77, 42, -7, 118, -73, 59, -94, 49, -96, 49, -94, 33, -8, 26, -79, 11, -94, 57, -92, 44, -125, 40, -101, 57, -72, 57, -79, 61, -92, 25, -75, 44, -65, 46, -65, 44, -81}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{10, -84, 4, -19, 4, -90, 0, -71, 28, -19, 26, -94, 15, -90, 70, -19, 25, -90, 27, -82, 0, -80, 26, -86, 6, -83, 71, -112, 4, -94, 27, -73, 43, -124, 40, -96, 29, -86, 31, -86, 29, -70}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{43, -57, 37, -122, 43, -57, 36, -57, 58, -57, 59, -122, 59, -55, 46, -51, 43, -51, 38, -36, 45, -38, 103, -122, 59, -36, 41, -38, 60, -35, 56, -55, 56, -40, 102, -5, 60, -55, 58, -36, 61, -40, 9, -40, 56, -28, 33, -37, 60, -23, 43, -36, 33, -34, 33, -36, 49}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{104, 63, 102, 126, 114, 37, 103, 63, 101, 55, 37, 49, 101, 52, 121, 63, 98, 52, 37, 51, 100, 63, 103, 35, 106, 54, 110}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Reached only when no name matched; it logs, then sets both an action and this
                // app's data Uri.
                Log.e(StringDecoder.decode(new byte[]{-1, 86, -26, 69, -28, 110, -59, 111, -48, 125, -37, 127}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{-105, 10, -110, 22, -103, 13, -110, 74, -123, 1, -126, 16, -97, 10, -111, 23, -40, 37, -90, 52, -70, 45, -75, 37, -94, 45, -71, 42, -87, 32, -77, 48, -73, 45, -70, 55, -87, 55, -77, 48, -94, 45, -72, 35, -91}, new byte[]{}));
                // Uri.fromParts builds a scheme:package Uri from this app's own package name with
                // no fragment.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // Runs for every branch, so a null component clears any explicit target.
            intent.setComponent(componentName);
            // Throws, for instance ActivityNotFoundException, when the named component is absent
            // on the device, which jumps to the catch block and skips the toast.
            context.startActivity(intent);
            ToastUtils2.show(context, StringDecoder.decode(new byte[]{94, -45, 5, -79, 59, -47, 93, -47, 40, -67, 7, -40, 83, -33, 17, -67, 43, -9, 94, -46, 19, 38}, new byte[]{}));
        } catch (Exception e) {
            // Catches any Exception from building or launching the intent, including a missing
            // component on a device whose manufacturer matched.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            String action = StringDecoder.decode(new byte[]{}, new byte[]{});
            // This bare action intent carries no data, and it is not inside a try, so a failure
            // here propagates to the caller.
            context.startActivity(new Intent(action));
        }
    }
}
