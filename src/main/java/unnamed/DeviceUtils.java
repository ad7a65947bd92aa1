/*
 * Static helpers that read device, network, locale, app version and screen facts from Android
 * system services. Many of them catch failures and return a fallback such as null, "" or 0 instead
 * of throwing. Two pieces of static state are kept: a tablet result computed once, and a channel
 * id that can be set only once. Most methods take a Context only to look up a system service.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {
    /**
     * tabletChecked guards tabletFlag, so the screen-size check runs once per process and later
     * configuration changes are not seen.
     */
    private static boolean tabletChecked;
    private static boolean tabletFlag;
    private static String channelId;
    /**
     * True on API level 19 and above.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;

    private static boolean isLargeScreen(Context context) {
        // Masks out the size bits of screenLayout; both large and extra-large compare at or above
        // the large constant, so either one counts.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tabletFlag;
        }
        tabletChecked = true;
        return tabletFlag = isLargeScreen(context);
    }

    /**
     * 检查网络是否连接
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        // Starts false, so a null context, a missing service, no active network or a caught
        // NoSuchFieldError all report disconnected.
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) ContextCompat
                        .getSystemService(context, ConnectivityManager.class);
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        connected = true;
                    }
                }
            } catch (NoSuchFieldError error) {
                error.printStackTrace();
            }
        }

        return connected;
    }

    public static String getDeviceId2(Context context) {
        try {
            return ((TelephonyManager) ContextCompat.getSystemService(context, TelephonyManager.class)).getDeviceId();
        } catch (SecurityException e) {
            // from Android 10, or without the phone state permission, the device id is refused
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        // Reads a Settings.Secure value by a decoded key; a null context returns null without
        // touching the content resolver.
        return context != null ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }


    /**
     * 检查当前网络是否为wi-fi
     */
    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        try {
            if (context != null) {
                ConnectivityManager connectivity = (ConnectivityManager) ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        // Only the legacy TYPE_WIFI type counts; a connected mobile or other
                        // network returns false.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取设备的运营商
     */
    public static String getSimOperator4(Context context) {
        // Starts from a decoded fallback, which is kept when context is null or the lookup throws;
        // otherwise the telephony result replaces it, even when that result is empty.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager telephonyManager = ((TelephonyManager) ContextCompat.getSystemService(context, TelephonyManager.class));
                simOperator = telephonyManager.getSimOperator();
            }
        } catch (Throwable throwable) {
        }

        return simOperator;
    }

    public static String getCountryCode(Context context) {
        String strCountryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) (ContextCompat
                    .getSystemService(context, TelephonyManager.class));
            if (telephonyManager != null) {
                strCountryCode = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable throwable) {
        }
        // The SIM country ISO wins; when it is missing or empty, the default Locale's country is
        // used, lowercased. For example, no SIM and a default locale of Locale.US gives "us".
        if ((strCountryCode == null) || (strCountryCode.equals("")))
            strCountryCode = Locale.getDefault().getCountry().toLowerCase();
        return strCountryCode;
    }

    /**
     * 取系统的语言/国家
     */
    public static String getLocale(Context context) {
        String strLocale = null;
        Locale currentLocale = Locale.getDefault();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) (ContextCompat
                    .getSystemService(context, TelephonyManager.class));
            if (telephonyManager != null) {
                strLocale = telephonyManager.getSimCountryIso();
                // With a SIM country present, a decoded format string combines the lowercased
                // locale language with the lowercased SIM country.
                if ((strLocale != null) && (strLocale.equals("") == false))
                    strLocale = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Object[]{currentLocale.getLanguage().toLowerCase(),
                    strLocale.toLowerCase()});
            }
        } catch (Throwable throwable) {
        }

        // Without a SIM country, the same format combines the default locale's language and
        // country instead.
        if ((strLocale == null) || (strLocale.equals("")))
            strLocale = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Object[]{currentLocale.getLanguage().toLowerCase(),
            currentLocale.getCountry().toLowerCase()});
        if (strLocale == null)
            strLocale = StringDecoder.decode(new byte[]{}, new byte[]{});
        return strLocale;
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType(Context context) {
        // Returns "" when there is no active network or any step throws, including a missing
        // ConnectivityManager, whose null dereference lands in the catch below.
        String networkType = "";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) ContextCompat
                    .getSystemService(context, ConnectivityManager.class);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return networkType;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 按移动网络子类型区分
                int networkSubType = info.getSubtype();
                // The subtype numbers follow TelephonyManager's NETWORK_TYPE values. 13 gets its
                // own label, 1, 2, 4, 7 and 11 share another, and the other listed values share a
                // third. Any unlisted value, such as a newer type, gets the default label. For
                // example, subtype 8 (HSDPA) takes the third group's label.
                switch (networkSubType) {
                    case 13: // LTE网络
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1: // GPRS网络
                    case 2: // EDGE网络
                    case 4: // CDMA网络
                    case 7: // 1xRTT网络
                    case 11: // iDen网络
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3: // UMTS网络
                    case 5: // EVDO版本0网络
                    case 6: // EVDO版本A网络
                    case 8: // HSDPA网络
                    case 9: // HSUPA网络
                    case 10: // HSPA网络
                    case 12: // EVDO版本B网络
                    case 14: // EHRPD网络
                    case 15: // HSPA+网络
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Any other connected type, neither wifi nor mobile, gets a separate label.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }

    /**
     * 取当前版本号
     */
    public static String getVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, including a missing package, the version name falls back to "".
            versionName = "";
        }
        return versionName;
    }

    /**
     * 取当前版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup throws.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;

    }

    /**
     * 获取屏幕分辨率
     *
     * @param context 上下文
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) ContextCompat.getSystemService(context, WindowManager.class);
        manager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // Width comes first, joined to height by a decoded separator; for example, 1080 and 1920
        // give "1080", then the separator, then "1920".
        return widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightPixels;
    }

    /**
     * 获取本机的手机号
     */
    public static String getPhoneNumber(Context context) {
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) (ContextCompat.getSystemService(context, TelephonyManager.class));
            return telephonyManager.getLine1Number();
        }
        // A null context yields "" without touching the telephony service.
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 获取mac地址
    public static String getMacAddress() {
        String macAddress = null;
        byte[] mac = null;
        try {
            // Looks up the interface that owns the address from getLocalIpAddress; a null address,
            // interface or hardware address throws inside the try and leaves the result null.
            NetworkInterface ne = NetworkInterface.getByInetAddress(getLocalIpAddress());
            mac = ne.getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (0 != i) {
                    buffer.append(':');
                }

                String s = Integer.toHexString(mac[i] & 0xFF);
                // A single hex digit is padded because 0 + s concatenates the int 0 with the
                // string. For example, byte 0x0A gives "0a", and after uppercasing, bytes 0x0A,
                // 0xFF become "0A:FF".
                buffer.append(s.length() == 1 ? 0 + s : s);
            }
            macAddress = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public static InetAddress getLocalIpAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Keeps the first address that is not loopback and whose host string lacks a
                    // decoded substring. Each rejected address is reset to null, so an interface
                    // with no match leaves ip null and the outer loop moves on.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Null when no address qualifies or enumeration throws SocketException.
        return ip;
    }


    //获取渠道号
    public static String getChannelId(Context context) {
        // Returns "" rather than null until a channel id has been set; the context argument is not
        // used.
        if (TextUtils.isEmpty(channelId)) {
            return "";
        }
        return channelId;
    }

    public static void setChannelId(String channelId) {
        // Set-once: the first non-empty value sticks and later calls are ignored, while passing
        // null or "" leaves it unset so a later call can still set it.
        if (TextUtils.isEmpty(DeviceUtils.channelId)) {
            DeviceUtils.channelId = channelId;
        }
    }

}
