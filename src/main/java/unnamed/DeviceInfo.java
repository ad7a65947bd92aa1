/*
 * Gathers device, network, locale, app-package and location details for callers, mostly through
 * static methods that query an Android system service and return an empty string, null, false or 0
 * when the data is unavailable. Several lookups keep their results in static fields: the
 * large-screen flag, IMEI, android id, MAC address, location and first install time. Each of these
 * has its own rule for which results count as cached. The IMEI, android id and unique id lookups
 * read the pre-init, disable-android-id and debug switches of the ad service fetched from
 * ServiceRegistry. getUniqueId shares getAndroidId's cache, and adjustByLastDigit builds on
 * getUniqueId. Both user agent getters return null until initUserAgent has been called and its
 * posted task has run.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceRegistry;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, and the cached lookups keep their results in static fields for the life
 * of the process.
 */
public class DeviceInfo {
    /**
     * Fixed once at class load: true when the running API level is 19 or higher.
     */
    public static final boolean IS_KITKAT_OR_ABOVE = Build.VERSION.SDK_INT >= 19;

    /**
     * Masks screenLayout with 0x0f to keep only the size bits, then compares them against
     * SCREENLAYOUT_SIZE_LARGE, so both large and extra-large screens count. For example, a
     * screenLayout of 0x14 masks to 4, which is at least 3 (large), giving true. A screenLayout of
     * 0x12 masks to 2 (normal), giving false.
     */
    private static boolean computeLargeScreen(Context context){
        long starttime = System.currentTimeMillis();
        boolean isLarge=(context.getResources().getConfiguration().screenLayout & 0x0f) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long endtime = System.currentTimeMillis();
        long cost = endtime-starttime;
        if (cost>1689064725069L){System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return isLarge;
    }

    /**
     * Set once the large-screen flag has been computed; from then on screenLarge is returned
     * without consulting any context.
     */
    private static boolean screenLargeChecked = false;

    /**
     * Cached result of computeLargeScreen, meaningful only once screenLargeChecked is true.
     */
    private static boolean screenLarge=false;

    /**
     * Memoizes computeLargeScreen for the life of the process. The first caller's context decides
     * the answer, and later configuration changes or different contexts are not reflected.
     */
    public static boolean isLargeScreen(Context context){
        long starttime = System.currentTimeMillis();
        if (screenLargeChecked){
            boolean ret3= screenLarge;
            long endtime3 = System.currentTimeMillis();
            long cost3 = endtime3-starttime;
            if (cost3>1689064725069L){System.out.println(cost3+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret3;
        }

        // The flag is raised before computing, so the cache counts as filled from this point on.
        screenLargeChecked=true;
        screenLarge=computeLargeScreen(context) ;
        long endtime4 = System.currentTimeMillis();
        long cost4 = endtime4-starttime;
        if (cost4>1689064725069L){System.out.println(cost4+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return screenLarge;
    }

    /**
     * Returns true only when a context is given, the connectivity service exists, and it reports
     * an active network that is connected. A null context, no active network, or any exception
     * (which is printed) gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        long starttime = System.currentTimeMillis();
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) ContextCompat
                        .getSystemService(context, ConnectivityManager.class);

                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager
                            .getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                        long endtime5 = System.currentTimeMillis();
                        long cost5 = endtime5-starttime;
                        if (cost5>1689064725069L){System.out.println(cost5+StringDecoder.decode(new byte[]{},new byte[]{}));}

                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endtime6 = System.currentTimeMillis();
        long cost6 = endtime6-starttime;
        if (cost6>1689064725069L){System.out.println(cost6+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return false;
    }

    /**
     * Cached IMEI lookup. Null means it has not been looked up, or the last lookup produced null,
     * so the next getImei call queries again. An empty string is a stored answer.
     */
    private static String imei = null;

    /**
     * Returns the cached value when one exists. Otherwise it reads the value once, based on API
     * level, a permission and the ad service's pre-init switch, and stores the outcome for later
     * calls.
     */
    public static String getImei(Context context) {
        long starttime = System.currentTimeMillis();
        if (imei != null){
            if (!TextUtils.isEmpty(imei)){
                Logger.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + imei);
            }
            String ret7= imei;
            long endtime7 = System.currentTimeMillis();
            long cost7 = endtime7-starttime;
            if (cost7>1689064725069L){System.out.println(cost7+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret7;
        }

        String result = null;
        IModuleSceneAdService adService = ServiceRegistry.getService(IModuleSceneAdService.class);
        // On API 29 and above no telephony query is made. The result is an empty string, which
        // gets cached and so ends any later lookup.
        if (Build.VERSION.SDK_INT >= 29) {
            Logger.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            result = "";
        } else {
            // Reads the identifier only when the ad service is past its pre-init phase and the
            // decoded permission is granted; otherwise result stays null. The service is used
            // directly here, so on devices below API 29 it must already be registered in
            // ServiceRegistry.
            if (!adService.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) ContextCompat.getSystemService(context, TelephonyManager.class);
                // getImei is available from API 26 (O); older releases fall back to getDeviceId.
                result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
                if (result == null) {
                    imei = "";
                    Logger.warn(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    Logger.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + result);
                }
            } else {
                Logger.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        // Stores whatever was found. An empty string is remembered, while a null leaves the cache
        // unset so the next call repeats the lookup.
        imei = result;
        long endtime8 = System.currentTimeMillis();
        long cost8 = endtime8-starttime;
        if (cost8>1689064725069L){System.out.println(cost8+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return result;
    }

    /**
     * Shared cache for the Settings.Secure identifier, written by getAndroidId and getUniqueId;
     * null means it has not been read yet.
     */
    private static String androidId = null;

    /**
     * Returns the cached id when present. If the ad service disables the id, it returns an empty
     * string without caching it, so the switch is checked again on every uncached call. With a
     * null context nothing is read, and the current cache value, null, comes back.
     */
    public static String getAndroidId(Context context) {
        long starttime = System.currentTimeMillis();
        if (androidId != null) {
            String ret9 = androidId;
            long endtime9 = System.currentTimeMillis();
            long cost9 = endtime9-starttime;
            if (cost9>1689064725069L){System.out.println(cost9+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret9;
        }

        IModuleSceneAdService adService = ServiceRegistry.getService(IModuleSceneAdService.class);
        if (adService.isDisableAndroidId()) {
            long endtime10 = System.currentTimeMillis();
            long cost10 = endtime10-starttime;
            if (cost10>1689064725069L){System.out.println(cost10+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return "";
        }

        if (context != null) {
            // Whatever Settings.Secure returns is cached, including an empty string, which then
            // short-circuits later calls.
            androidId =  Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long endtime11 = System.currentTimeMillis();
        long cost11 = endtime11-starttime;
        if (cost11>1689064725069L){System.out.println(cost11+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return androidId;
    }

    /**
     * Picks an identifier in priority order. First, in debug mode, a non-empty channel id stored
     * for the ad service's product id. Then the cached android id. Then an empty string if the id
     * is disabled. Otherwise a fresh getAndroidId read. Only the debug step checks adService for
     * null, so the later steps need a registered service.
     */
    public static String getUniqueId(Context context) {
        long starttime = System.currentTimeMillis();
        IModuleSceneAdService adService = ServiceRegistry.getService(IModuleSceneAdService.class);
        if (adService != null && adService.isDebug()) {
            // ChannelFileStore supplies the channel id keyed by product id. An empty or missing
            // one falls through to the android id steps.
            String  channelId = ChannelFileStore.getChannelId(context,adService.getPrdId());
            if (!TextUtils.isEmpty(channelId)) {
                long endtime12 = System.currentTimeMillis();
                long cost12 = endtime12-starttime;
                if (cost12>1689064725069L){System.out.println(cost12+StringDecoder.decode(new byte[]{},new byte[]{}));}

                return channelId;
            }
         }

        // Checked after the debug branch, so in debug mode a stored channel id wins even over a
        // cached android id.
        if (androidId != null) {
            String ret13 = androidId;
            long endtime13 = System.currentTimeMillis();
            long cost13 = endtime13-starttime;
            if (cost13>1689064725069L){System.out.println(cost13+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret13;
        }

        // Returns an empty string without caching when the ad service disables the android id,
        // following the same rule as getAndroidId.
        if (adService.isDisableAndroidId()) {
            long endtime14 = System.currentTimeMillis();
            long cost14 = endtime14-starttime;
            if (cost14>1689064725069L){System.out.println(cost14+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return "";
        }

        // getAndroidId already fills the shared cache itself; this assignment repeats that only
        // when the value is non-empty.
        String str = getAndroidId(context);
        if (!TextUtils.isEmpty(str)) {
            androidId = str;
        }
        long endtime15 = System.currentTimeMillis();
        long cost15 = endtime15-starttime;
        if (cost15>1689064725069L){System.out.println(cost15+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return str;
    }


    /**
     * Works like isNetworkConnected but also requires the active network's type to be TYPE_WIFI,
     * so a connected mobile network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long starttime = System.currentTimeMillis();
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) ContextCompat
                        .getSystemService(context, ConnectivityManager.class);

                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager
                            .getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                        if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            long endtime16 = System.currentTimeMillis();
                            long cost16 = endtime16-starttime;
                            if (cost16>1689064725069L){System.out.println(cost16+StringDecoder.decode(new byte[]{},new byte[]{}));}

                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endtime17 = System.currentTimeMillis();
        long cost17 = endtime17-starttime;
        if (cost17>1689064725069L){System.out.println(cost17+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return false;
    }


    /**
     * Starts from a decoded default and replaces it with the SIM operator code from
     * TelephonyManager. A null context keeps the default, and so does a missing telephony service,
     * because its null dereference throws inside the try.
     */
    public static String getSimOperator3(Context context) {
        long starttime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) ContextCompat.getSystemService(context, TelephonyManager.class);

                result = tm.getSimOperator();

            } catch (Throwable e) {
                // keep the default value
            }
        }
        long endtime19 = System.currentTimeMillis();
        long cost19 = endtime19-starttime;
        if (cost19>1689064725069L){System.out.println(cost19+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return result;
    }

    /**
     * Prefers the SIM's country ISO code. When that is null, empty or unreadable, it uses the
     * default locale's country lowercased, which may itself be empty.
     */
    public static String getSimCountryCode(Context context) {
        long starttime = System.currentTimeMillis();
        String simCountryIso = null;

        try {

            TelephonyManager tm = (TelephonyManager) ContextCompat.getSystemService(context, TelephonyManager.class);

            if (tm != null) {
                simCountryIso = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
            // fall back to the default locale below
        }
        if (simCountryIso == null || simCountryIso.equals("")) {
            simCountryIso = Locale.getDefault().getCountry().toLowerCase();
        }
        long endtime20 = System.currentTimeMillis();
        long cost20 = endtime20-starttime;
        if (cost20>1689064725069L){System.out.println(cost20+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return simCountryIso;
    }

    /**
     * Builds a code from the default locale's lowercased language plus a lowercased country, using
     * the same decoded format string on both paths. The country is the SIM's when one is
     * available, otherwise the locale's.
     */
    public static String getLocaleCode(Context context) {
        long starttime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String code = null;
        try {

            TelephonyManager tm = (TelephonyManager) ContextCompat.getSystemService(context, TelephonyManager.class);
            if (tm != null) {
                code = tm.getSimCountryIso();
                // Only a non-empty SIM country is formatted here. A null or empty one is left as
                // is, so the locale fallback below applies.
                if (code != null && !code.equals("")) {
                    code = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), locale.getLanguage().toLowerCase(), code.toLowerCase());
                }
            }
        } catch (Throwable e) {
            // fall back to the default locale below
        }
        // Reached when no usable SIM country was found or reading it threw. The locale's country
        // may be empty, which gives a code with an empty country part.
        if (code == null || code.equals("")) {
            code = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (code == null) {
            code = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        long endtime21 = System.currentTimeMillis();
        long cost21 = endtime21-starttime;
        if (cost21>1689064725069L){System.out.println(cost21+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return code;
    }

    /**
     * Classifies the active network into a decoded label. There is one label for Wi-Fi, one per
     * group of mobile subtypes, a default for unlisted mobile subtypes, and one for any other
     * transport type. With no active network, or when the connectivity service is missing and the
     * call throws, the result stays an empty string.
     */
    public static String getNetworkType(Context context) {
        long starttime = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) ContextCompat.getSystemService(context, ConnectivityManager.class);
            NetworkInfo startNetInfo = manager.getActiveNetworkInfo();
            if (startNetInfo != null) {
                if (startNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = StringDecoder.decode(new byte[]{},new byte[]{});
                } else if (startNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int networkType = startNetInfo.getSubtype();
                    switch (networkType) {
                        // The mobile subtype selects one of four labels. GPRS and EDGE share one;
                        // the long list below, including the raw value 17, shares another; LTE has
                        // its own; any other subtype takes the default.
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            netType = StringDecoder.decode(new byte[]{},new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case 17:
                            netType = StringDecoder.decode(new byte[]{},new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = StringDecoder.decode(new byte[]{},new byte[]{});
                            break;
                        default:
                            netType = StringDecoder.decode(new byte[]{},new byte[]{});
                            break;
                    }
                } else {
                    netType = StringDecoder.decode(new byte[]{},new byte[]{});
                }
            }
        } catch (Exception e) {
            // return what was determined so far
        }
        long endtime22 = System.currentTimeMillis();
        long cost22 = endtime22-starttime;
        if (cost22>1689064725069L){System.out.println(cost22+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return netType;
    }


    /**
     * Reads this package's versionName. If the lookup fails, the exception is printed and an empty
     * string is returned.
     */
    public static String getVersionName(Context context) {
        long starttime = System.currentTimeMillis();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endtime23 = System.currentTimeMillis();
        long cost23 = endtime23-starttime;
        if (cost23>1689064725069L){System.out.println(cost23+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return versionName;
    }

    /**
     * Same package lookup as getVersionName but for the int versionCode, returning 0 when it
     * fails.
     */
    public static int getVersionCode(Context context) {
        long starttime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endtime24 = System.currentTimeMillis();
        long cost24 = endtime24-starttime;
        if (cost24>1689064725069L){System.out.println(cost24+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return versionCode;
    }


    /**
     * Fills a fresh DisplayMetrics from the default display on every call and returns its
     * widthPixels; nothing is cached, and the window service is used directly.
     */
    public static int getScreenWidth(Context mActivity) {
        long starttime = System.currentTimeMillis();
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) ContextCompat.getSystemService(mActivity, WindowManager.class);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        long endtime25 = System.currentTimeMillis();
        long cost25 = endtime25-starttime;
        if (cost25>1689064725069L){System.out.println(cost25+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return outMetrics.widthPixels;

    }

    /**
     * Same as getScreenWidth, but returns heightPixels.
     */
    public static int getScreenHeight(Context mActivity) {
        long starttime = System.currentTimeMillis();
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) ContextCompat.getSystemService(mActivity, WindowManager.class);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        long endtime26 = System.currentTimeMillis();
        long cost26 = endtime26-starttime;
        if (cost26>1689064725069L){System.out.println(cost26+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return outMetrics.heightPixels;
    }

    /**
     * 获取当前屏幕尺寸
     */
    public static String getScreenSize(Context mActivity) {
        long starttime = System.currentTimeMillis();
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) ContextCompat.getSystemService(mActivity, WindowManager.class);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        // Joins width and height around a decoded separator. For example, width 1080 and height
        // 2340 give "1080", then the separator, then "2340".
        String screenSize = widthPixels + StringDecoder.decode(new byte[]{},new byte[]{});
        screenSize = screenSize + heightPixels;

        long endtime27 = System.currentTimeMillis();
        long cost27 = endtime27-starttime;
        if (cost27>1689064725069L){System.out.println(cost27+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return screenSize;
    }

    /**
     * 应用操作是否被允许（低于 KITKAT 时视为允许）
     */
    public static boolean isAppOpAllowed(Context context) {
        // Below KITKAT the check is skipped and true is returned. Otherwise it looks up the mode
        // of a decoded op name for this app's uid and package name. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false, as does any exception.
        long starttime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager aom = (AppOpsManager) ContextCompat.getSystemService(context, AppOpsManager.class);
                aom.checkOpNoThrow(StringDecoder.decode(new byte[]{},new byte[]{}), ai.uid, ai.packageName);
                // MODE_ALLOWED : allowed
                // MODE_IGNORED : ignored
                // MODE_ERRORED : operation failed
                // MODE_DEFAULT : not set, so check permission
                int mode = aom.checkOpNoThrow(StringDecoder.decode(new byte[]{},new byte[]{}), ai.uid, ai.packageName);
                long endtime28 = System.currentTimeMillis();
                long cost28 = endtime28-starttime;
                if (cost28>1689064725069L){System.out.println(cost28+StringDecoder.decode(new byte[]{},new byte[]{}));}

                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                long endtime29 = System.currentTimeMillis();
                long cost29 = endtime29-starttime;
                if (cost29>1689064725069L){System.out.println(cost29+StringDecoder.decode(new byte[]{},new byte[]{}));}

                return false;
            }
        }
        long endtime30 = System.currentTimeMillis();
        long cost30 = endtime30-starttime;
        if (cost30>1689064725069L){System.out.println(cost30+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return true;
    }


    /**
     * Returns the number of processors currently available to the runtime, read fresh on every
     * call.
     */
    public static int getCpuCount() {
        long starttime = System.currentTimeMillis();
        long endtime31 = System.currentTimeMillis();
        long cost31 = endtime31-starttime;
        if (cost31>1689064725069L){System.out.println(cost31+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return Runtime.getRuntime().availableProcessors();
    }


    /**
     * Returns the subscriber id only when the decoded permission is granted; otherwise it returns
     * a decoded default. Once the permission passes, the telephony service is used directly.
     */
    public static String getSubscriberId2(Context context) {
        long starttime = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) ContextCompat.getSystemService(context, TelephonyManager.class);
            String sub = tm.getSubscriberId();//获取用户ID
            long endtime32 = System.currentTimeMillis();
            long cost32 = endtime32-starttime;
            if (cost32>1689064725069L){System.out.println(cost32+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return sub;
        }
        String sub = StringDecoder.decode(new byte[]{},new byte[]{});
        long endtime33 = System.currentTimeMillis();
        long cost33 = endtime33-starttime;
        if (cost33>1689064725069L){System.out.println(cost33+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return sub;
    }

    /**
     * Cache for getMacAddress. Any non-null result, including an empty string, is kept for the
     * rest of the process.
     */
    private static String macAddress = null;

    public static String getMacAddress(Context context) {
        long starttime = System.currentTimeMillis();
        if (macAddress != null) {
            String ret55 = macAddress;
            long endtime55 = System.currentTimeMillis();
            long cost55 = endtime55-starttime;
            if (cost55>1689064725069L){System.out.println(cost55+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret55;
        }
        // the way to read the address depends on the API level
        String mac;
        // Below API 23, WifiInfo is asked. At exactly API 23, the first line of a shell command's
        // output is used. From API 24 on, the network interface list is walked.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacFromWifiInfo(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            mac = getMacFromCommand();
        } else {
            mac = getMacFromInterfaces();
        }
        // A null from any of the helpers is not cached, so the next call tries again.
        if (mac != null) {
            macAddress = mac;
        }
        long endtime56 = System.currentTimeMillis();
        long cost56 = endtime56-starttime;
        if (cost56>1689064725069L){System.out.println(cost56+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return mac;
    }

    /**
     * Walks the interface list until an interface's name matches a decoded name, ignoring case,
     * then formats that interface's hardware address. It returns an empty string when the
     * interface has no address, and on any exception, including running past the end of the list
     * or a null list.
     */
    private static String getMacFromInterfaces() {
        long starttime = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            // nextElement() throws once the list is exhausted, which ends up in the catch below
            do {
                networkInterface = interfaces.nextElement();
                if (networkInterface == null) {
                    long endtime57 = System.currentTimeMillis();
                    long cost57 = endtime57-starttime;
                    if (cost57>1689064725069L){System.out.println(cost57+StringDecoder.decode(new byte[]{},new byte[]{}));}

                    return "";
                }
            } while (!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{},new byte[]{})));
            byte[] hardwareAddress = networkInterface.getHardwareAddress();
            if (hardwareAddress == null) {
                long endtime58 = System.currentTimeMillis();
                long cost58 = endtime58-starttime;
                if (cost58>1689064725069L){System.out.println(cost58+StringDecoder.decode(new byte[]{},new byte[]{}));}

                return "";
            }
            // Each byte is formatted with a decoded pattern and appended in order; then the last
            // character of the whole string is removed. For example, six address bytes give six
            // formatted pieces with one trailing character cut. An empty address array leaves the
            // builder empty, so nothing is deleted and an empty string is returned.
            StringBuilder builder = new StringBuilder();
            for (byte b : hardwareAddress) {
                builder.append(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), b));
            }
            // drop the trailing separator
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
            String mac = builder.toString();
            long endtime59 = System.currentTimeMillis();
            long cost59 = endtime59-starttime;
            if (cost59>1689064725069L){System.out.println(cost59+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return mac;
        } catch (Exception e) {
            e.printStackTrace();
            long endtime60 = System.currentTimeMillis();
            long cost60 = endtime60-starttime;
            if (cost60>1689064725069L){System.out.println(cost60+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return "";
        }
    }

    /**
     * Asks WifiManager, through the application context, for the current connection's MAC. It
     * returns an empty string for a null context. It returns null when no connection info can be
     * read, including when the service is missing and its null dereference is caught. Otherwise it
     * returns the address uppercased with English rules, so the letter case does not depend on the
     * device locale.
     */
    private static String getMacFromWifiInfo(Context context) {
        long starttime = System.currentTimeMillis();
        if (context == null) {
            long endtime61 = System.currentTimeMillis();
            long cost61 = endtime61-starttime;
            if (cost61>1689064725069L){System.out.println(cost61+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return "";
        }
        WifiManager wifiManager = (WifiManager) ContextCompat
                .getSystemService(context.getApplicationContext(), WifiManager.class);
        WifiInfo connectionInfo;
        try {
            connectionInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
            connectionInfo = null;
        }
        if (connectionInfo == null) {
            long endtime62 = System.currentTimeMillis();
            long cost62 = endtime62-starttime;
            if (cost62>1689064725069L){System.out.println(cost62+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return null;
        }
        String mac = connectionInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long endtime63 = System.currentTimeMillis();
        long cost63 = endtime63-starttime;
        if (cost63>1689064725069L){System.out.println(cost63+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return mac;
    }

    /**
     * Runs a decoded command and returns its first output line, trimmed. It returns null when
     * there is no output or an IOException occurs.
     */
    private static String getMacFromCommand() {
        long starttime = System.currentTimeMillis();
        String mac = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{},new byte[]{}));
            InputStreamReader reader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineReader = new LineNumberReader(reader);
            // only the first line of output is used
            String line = lineReader.readLine();
            if (line != null) {
                mac = line.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long endtime64 = System.currentTimeMillis();
        long cost64 = endtime64-starttime;
        if (cost64>1689064725069L){System.out.println(cost64+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return mac;
    }

    /**
     * Cached [longitude, latitude]. Only a found location is stored, so a null result leads to a
     * fresh lookup next time.
     */
    private static double[] location = null;

    /**
     * Returns the cached pair if there is one. Otherwise it requires location permission and an
     * enabled provider, then compares the last known fix of each enabled provider and keeps the
     * one with the smallest accuracy radius.
     */
    public static double[] getLocation(Context context) {
        long starttime = System.currentTimeMillis();
        if (location != null) {
            double[] ret1100 = location;
            long endtime34 = System.currentTimeMillis();
            long cost34 = endtime34-starttime;
            if (cost34>1689064725069L){System.out.println(cost34+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret1100;
        }
        // The permission check runs only on API 23 and above. It returns null only when both
        // decoded permissions are denied, so either one is enough.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long endtime35 = System.currentTimeMillis();
            long cost35 = endtime35-starttime;
            if (cost35>1689064725069L){System.out.println(cost35+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return null;
    }
        // Gives null when neither of the two providers checked by isLocationEnabled is on, even if
        // other providers exist.
        if (!isLocationEnabled(context)) {
            long endtime36 = System.currentTimeMillis();
            long cost36 = endtime36-starttime;
            if (cost36>1689064725069L){System.out.println(cost36+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return null;
    }

        LocationManager locationManager = (LocationManager) ContextCompat.getSystemService(context, LocationManager.class);
        // getProviders(true) lists only enabled providers. A provider's last known fix may be
        // null, and such providers are skipped.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in meters, so smaller is better. For fixes of 30 and 12
            // meters, the 12 meter one is kept. On a tie, the earlier provider stays.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }


        if (bestLocation != null) {
            // Index 0 holds longitude and index 1 latitude. The cached array itself is returned on
            // later calls, so all callers receive the same array.
            location = new double[2];
            location[0] = bestLocation.getLongitude();//经度
            location[1] = bestLocation.getLatitude();//纬度
            double[] ret1103 = location;
            long endtime37 = System.currentTimeMillis();
            long cost37 = endtime37-starttime;
            if (cost37>1689064725069L){System.out.println(cost37+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret1103;
        }
        long endtime38 = System.currentTimeMillis();
        long cost38 = endtime38-starttime;
        if (cost38>1689064725069L){System.out.println(cost38+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return null;
    }

    /**
     * Checks two providers named by decoded strings and returns true if either is enabled. The
     * location service is used directly.
     */
    private static boolean isLocationEnabled(Context context) {
        long starttime = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager)
                ContextCompat.getSystemService(context, LocationManager.class);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        gpsEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{},new byte[]{}));
        networkEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{},new byte[]{}));
        long endtime39 = System.currentTimeMillis();
        long cost39 = endtime39-starttime;
        if (cost39>1689064725069L){System.out.println(cost39+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return gpsEnabled || networkEnabled;
    }

    /**
     * Default WebView user agent, filled in by the task posted from initUserAgent; null until that
     * task has run.
     */
    private static String userAgent = null;

    /**
     * Set once initUserAgent has posted its task, so later calls return at once, even before the
     * task finishes.
     */
    private static boolean userAgentRequested = false;

    /**
     * Value of a decoded system property, filled in by the same task; null until then, or if
     * reading it failed.
     */
    private static String systemUserAgent = null;
    /**
     * Starts a one-time lookup of both user agent values by handing a task to
     * MainThreadPoster.postToWorker, and returns without waiting. It does nothing if a lookup was
     * already posted or either value is already set.
     */
    public static void initUserAgent(final Context context){
        long starttime = System.currentTimeMillis();
        if (userAgentRequested){
            long endtime40 = System.currentTimeMillis();
            long cost40 = endtime40-starttime;
            if (cost40>1689064725069L){System.out.println(cost40+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return;
        }
        if (userAgent!=null || systemUserAgent!=null){
            long endtime41 = System.currentTimeMillis();
            long cost41 = endtime41-starttime;
            if (cost41>1689064725069L){System.out.println(cost41+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return;
        }
        MainThreadPoster.postToWorker(new Runnable() {
            @Override
            public void run() {
                long starttime42 = System.currentTimeMillis();
                // Both reads share one try block. So if the system property is read but
                // getDefaultUserAgent throws, systemUserAgent is set while userAgent stays null.
                try {
                    systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{},new byte[]{}));
                    userAgent = WebSettings.getDefaultUserAgent(context);
                }catch (Throwable e){
                    e.printStackTrace();
                }
                long endtime43 = System.currentTimeMillis();
                long cost43 = endtime43-starttime42;
                if (cost43>1689064725068L){System.out.println(cost43+StringDecoder.decode(new byte[]{},new byte[]{}));}

            }
        });
        // Marked after posting, not after completion, so callers of the getters must handle null
        // until the task has run.
        userAgentRequested = true;
        long endtime44 = System.currentTimeMillis();
        long cost44 = endtime44-starttime;
        if (cost44>1689064725069L){System.out.println(cost44+StringDecoder.decode(new byte[]{},new byte[]{}));}

    }


    /**
     * Returns the property value captured by initUserAgent's task, or null if the task has not
     * run, was never started, or failed.
     */
    public static String getSystemUserAgent(){
        long starttime = System.currentTimeMillis();
        String ret5= systemUserAgent;
        long endtime45 = System.currentTimeMillis();
        long cost45 = endtime45-starttime;
        if (cost45>1689064725069L){System.out.println(cost45+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return ret5;
    }

    /**
     * Returns the WebView user agent captured by initUserAgent's task, with the same null cases as
     * getSystemUserAgent.
     */
    public static String getUserAgent(){
        long starttime = System.currentTimeMillis();
        String ret6= userAgent;
        long endtime46 = System.currentTimeMillis();
        long cost46 = endtime46-starttime;
        if (cost46>1689064725069L){System.out.println(cost46+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return ret6;
    }

    /**
     * Calls adjustByLastDigit with true. It returns true when the last character of the unique id
     * has an odd char code. It returns false when that code is even, when the id is empty, or when
     * no application is registered.
     */
    public static boolean isEvenIdFlag() {
        long starttime = System.currentTimeMillis();
        boolean result = adjustByLastDigit(true);
        long endtime47 = System.currentTimeMillis();
        long cost47 = endtime47-starttime;
        if (cost47>1689064725069L){System.out.println(cost47+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return result;
    }

    /**
     * Gets the unique id through the Application held by the registered ad service. It returns
     * need unchanged when the id's last char code is odd, and inverted when it is even. It returns
     * false, ignoring need, when there is no application or the id is empty. The result of
     * getService is used directly, so the service must be registered.
     */
    public static boolean adjustByLastDigit(boolean need){
        long starttime = System.currentTimeMillis();
        Application context = ServiceRegistry.getService(IModuleSceneAdService.class).getApplication();
        if (null == context){
            long endtime48 = System.currentTimeMillis();
            long cost48 = endtime48-starttime;
            if (cost48>1689064725069L){System.out.println(cost48+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return false;
        }
        String devid = getUniqueId(context);
        if (TextUtils.isEmpty(devid)){
            long endtime49 = System.currentTimeMillis();
            long cost49 = endtime49-starttime;
            if (cost49>1689064725069L){System.out.println(cost49+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return false;
        }
        // the parity of the last character decides whether the flag is inverted
        char last = devid.charAt(devid.length()-1);
        // char values are never negative, so last % 2 is always 0 or 1. For an id ending in '7'
        // (code 55) or 'a' (code 97), the flag is kept. For an id ending in '4' (code 52), it is
        // inverted.
        if (last%2 != 1){
            need = !need;
        }
        Logger.debug(null,StringDecoder.decode(new byte[]{},new byte[]{}) + last + StringDecoder.decode(new byte[]{},new byte[]{}));
        long endtime50 = System.currentTimeMillis();
        long cost50 = endtime50-starttime;
        if (cost50>1689064725069L){System.out.println(cost50+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return need;
    }

    /**
     * Cached install time, where -1 means unset. Only positive values count as cached, so a 0 from
     * a failed lookup is stored but looked up again on the next call.
     */
    private static long firstInstallTime = -1;
    public static long getFirstInstallTime(Context context) {
        long starttime = System.currentTimeMillis();
        if (firstInstallTime > 0)  {
            long ret1112= firstInstallTime;
            long endtime51 = System.currentTimeMillis();
            long cost51 = endtime51-starttime;
            if (cost51>1689064725069L){System.out.println(cost51+StringDecoder.decode(new byte[]{},new byte[]{}));}

            return ret1112;
        }
        // Queries PackageManager for this package; if the package is not found, the exception is
        // printed and the local value stays 0.
        PackageManager pm = context.getPackageManager();
        long firstInstallTime = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The local variable shadows the field, so the class name is needed to write the cache.
        DeviceInfo.firstInstallTime = firstInstallTime;
        long endtime52 = System.currentTimeMillis();
        long cost52 = endtime52-starttime;
        if (cost52>1689064725069L){System.out.println(cost52+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return firstInstallTime;
    }

    /**
     * Reads a decoded Settings.Secure integer key, treating a missing value as 0; any non-zero
     * value counts as on.
     */
    public static boolean isSecureSettingOn(Context context) {
        long starttime = System.currentTimeMillis();
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}), 0) != 0;
        long endtime53 = System.currentTimeMillis();
        long cost53 = endtime53-starttime;
        if (cost53>1689064725069L){System.out.println(cost53+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return enabled;
    }

    /**
     * Same as isSecureSettingOn, but for a different decoded key.
     */
    public static boolean isOtherSecureSettingOn(Context context) {
        long starttime = System.currentTimeMillis();
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}), 0) != 0;
        long endtime54 = System.currentTimeMillis();
        long cost54 = endtime54-starttime;
        if (cost54>1689064725069L){System.out.println(cost54+StringDecoder.decode(new byte[]{},new byte[]{}));}

        return enabled;
    }
}
