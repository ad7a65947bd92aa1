/*
 * Maps the connection type that NetworkUtils.getNetworkType reports at call time to a decoded
 * label. Each listed NetworkType value has its own branch that assigns a label, and a default
 * branch covers any other value. Every branch also prints the elapsed milliseconds when they
 * exceed a fixed threshold constant.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 关于网络信息的一些方法
 */
public class NetworkInfoUtils {
    public static String getNetworkTypeName(Context context) {
        long t = System.currentTimeMillis();
        String name;
        // Queried on every call, so the label reflects the connection at that moment and nothing
        // is cached between calls.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // The branches differ only in which decoded label they assign; the elapsed-time check is
        // repeated in each one.
        switch (networkType) {
            case NETWORK_4G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_3G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_2G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_WIFI:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_UNKNOWN:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_NO:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_ETHERNET:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            // Covers any enum value not listed above, so name is assigned on every path before the
            // return.
            default:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }

        return name;
    }
}
