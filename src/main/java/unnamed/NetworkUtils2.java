/*
 * Answers two connectivity questions: whether the active network is available, checked through
 * ConnectivityManager, and whether an interface with one of two specific names exists, checked by
 * scanning network interfaces. Both methods return false rather than throwing when a service,
 * network or interface list is missing or fails.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.core.content.ContextCompat;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {
    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network.
     * Otherwise it returns NetworkInfo.isAvailable, which can be true before the network is fully
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        long __start = System.currentTimeMillis();
        if (context == null) {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1689064725071L) {
                System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) ContextCompat.getSystemService(context, ConnectivityManager.class);

        if (cm == null) {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1689064725071L) {
                System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission, and it returns null when
        // no network is active.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo == null) {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1689064725071L) {
                System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean r1 = netInfo.isAvailable();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725071L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r1;
    }

    /**
     * Returns true as soon as any interface name exactly equals one of two decoded names. equals
     * is used, so a name that only shares a prefix does not match.
     */
    public static boolean isVpnConnected() {
        long __start = System.currentTimeMillis();
        try {
            // getNetworkInterfaces can return null when no interfaces are found, and
            // Collections.list then throws. The catch turns that, like a SocketException, into a
            // false result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        networkInterface.getName().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long __cost = System.currentTimeMillis() - __start;
                    if (__cost > 1689064725071L) {
                        System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725071L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
