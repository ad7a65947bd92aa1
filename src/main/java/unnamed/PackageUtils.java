/*
 * Static helpers wrap PackageManager, ActivityManager and Intent calls to query installed apps
 * (presence, version, label, icon, launch intent), open URLs, store pages, settings and APK
 * installs, and find the current process name. Many helpers reject null arguments or catch
 * failures and return a fallback such as false, 0, an empty string or null instead of throwing.
 * Every method notes its start time and, before returning, prints the elapsed milliseconds with a
 * decoded suffix only when that exceeds a fixed constant. Several launchers delegate to
 * startActivitySafely, and the only shared state is the install time cached by getInstallTime.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

	/**
	 * Zero means not loaded yet; getInstallTime fills it after its first successful lookup and
	 * then returns it without querying again. Because zero is the sentinel, a real
	 * firstInstallTime of 0 would be looked up again on every call.
	 */
	private static long cachedInstallTime;

	/**
	 * Builds an intent from a decoded action and a decoded URI and reports whether any activity
	 * can handle it; resolveActivity yields null when none can, which gives false. Nothing here is
	 * caught, so a null context throws.
	 */
	public static boolean hasMarketApp(Context context) {

    long startTime = System.currentTimeMillis();

		Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
		PackageManager packageManager = context.getPackageManager();
		ComponentName info = intent.resolveActivity(packageManager);
		boolean result = (info != null);

    // The same timing check closes every exit path in this class: the elapsed time is printed with
    // a decoded suffix only if it exceeds the constant, and the method's return value is
    // unaffected.
    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return result;
	}

	/**
	 * Answers by asking PackageManager for the package's info with no extra flags; a lookup
	 * failure counts as not installed.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {

    long startTime = System.currentTimeMillis();

		PackageInfo packageInfo = null;

		boolean result;

		// Null arguments return false before PackageManager is touched.
		if (context == null || packageName == null) {
        result = false;
      long l = System.currentTimeMillis() - startTime;
      if (l > 1689064725068L) {
        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }

		// getPackageInfo throws for unknown packages; the empty catch leaves packageInfo null, so
		// the result below becomes false instead of an exception reaching the caller.
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception ex) {
		}

		result = (packageInfo != null);

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return result;
	}

	/**
	 * Returns false for a null URL, a null parsed Uri, or a failed start; true means startActivity
	 * returned without throwing, not that any app showed the page.
	 */
	public static boolean openUrl(Context context, String url) {

    long startTime = System.currentTimeMillis();

		if (url == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

      return false;
    }

		Uri uri = Uri.parse(url);

		if (uri == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

      return false;
    }

		boolean open = true;
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
		// NEW_TASK lets this start from a non-Activity context such as the application context;
		// without it Android refuses the start and the catch turns that into false.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			open = false;
			e.printStackTrace();
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return open;
	}

	/**
	 * Returns the package's integer versionCode, or 0 when the lookup throws; a null context also
	 * ends in the catch because getPackageManager is called inside the try.
	 */
	public static int getVersionCode(Context context, String packageName) {

    long startTime = System.currentTimeMillis();

		int versionCode = 0;

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return versionCode;
	}

	/**
	 * Returns "" when the lookup fails, but passes through whatever versionName holds on success,
	 * so a package without a version name can still yield null.
	 */
	public static String getVersionName(Context context, String packageName) {

    long startTime = System.currentTimeMillis();

		String versionName = "";

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return versionName;
	}

	/**
	 * Converts any exception from startActivity into a logged stack trace and false. No flags are
	 * added here, so callers with a non-Activity context must set NEW_TASK on the intent
	 * themselves, as the launchers in this class do.
	 */
	public static boolean startActivitySafely(Context context, Intent intent) {

    long startTime = System.currentTimeMillis();

		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();

      long l = System.currentTimeMillis() - startTime;
      if (l > 1689064725068L) {
        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return false;
    }

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return true;

	}

	/**
	 * Tries up to four sources in order and returns the first non-empty name:
	 * Application.getProcessName, a file read from a path built around this pid, the
	 * running-process list, and reflection. Each stage is skipped or falls through on an empty or
	 * failed result.
	 */
	public static String getProcessName(Context context) {

    long startTime = System.currentTimeMillis();


		// Application.getProcessName exists only from API 28; an empty result there falls through
		// to the next source.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = Application.getProcessName();

			if (!TextUtils.isEmpty(processName)) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return processName;
      }
		}

		try {
			// The path is a decoded prefix, this process's pid, and a decoded suffix; only the
			// first line is read and trimmed.
			String filename = StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{});
			BufferedReader cmdlineReader = new BufferedReader(new FileReader(new File(filename)));
			// A null first line makes trim throw, which the catch below absorbs so the
			// ActivityManager fallback runs.
			String processName = cmdlineReader.readLine().trim();
			cmdlineReader.close();

			if (!TextUtils.isEmpty(processName)) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return processName;
      }
		} catch (Exception e) {
			e.printStackTrace();
		}

		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) ContextCompat.getSystemService(context, ActivityManager.class);

		// Matches entries against our pid; a non-null list with no matching entry ends at the
		// final return null, and only a null list reaches the reflection fallback.
		List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();

		String processName = null;

		if (appProcessList != null) {
			for (ActivityManager.RunningAppProcessInfo info : appProcessList) {
				if (info.pid == pid) {
					processName = info.processName;

          long l2 = System.currentTimeMillis() - startTime;
          if (l2 > 1689064725068L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
					return processName;
				}
			}
		} else {
			processName = getReflectiveValue() ;
      long l = System.currentTimeMillis() - startTime;
      if (l > 1689064725068L) {
        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
			return processName;
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
		return null;
	}

	/**
	 * Loads a class by decoded name through Application's class loader without running its static
	 * initializer, fetches a declared no-argument method by decoded name, makes it accessible and
	 * invokes it with a null receiver, so it must be static.
	 */
	public static String getReflectiveValue() {

    long startTime = System.currentTimeMillis();

		String processName = null;



		try {
			Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
			Method method = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
			method.setAccessible(true);
			Object name = method.invoke(null);
			// Only a String result is kept; any other type, or a null, leaves processName null.
			if (name instanceof String) {
				processName = (String) name;
			}
		} catch (Throwable e) {
			// ignore
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return processName;

	}

	/**
	 * Returns the external storage directory path only when the storage state equals a decoded
	 * state string, ignoring case; any other state gives null.
	 */
	public static String getExternalStorageRoot() {

    long startTime = System.currentTimeMillis();


		String sdStatus = Environment.getExternalStorageState();

		if (!sdStatus.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      long l = System.currentTimeMillis() - startTime;
      if (l > 1689064725068L) {
        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
		}

		String path = Environment.getExternalStorageDirectory().toString();

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return path;
	}

	/**
	 * Tries two store URIs for packageName with the same decoded action: the first decoded prefix
	 * is used if an activity resolves it, otherwise the data is swapped for the second prefix and
	 * checked again. When neither resolves, nothing is started and the caller is not told.
	 */
	public static void openMarketDetail(Context context, String packageName) {

    long startTime = System.currentTimeMillis();

		Uri uri;
		Intent intent;
		uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
		intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intent.setData(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Resolving before starting avoids handing startActivitySafely an intent that no app can
		// receive; its boolean result is ignored here.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivitySafely(context, intent);
		} else {
			uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
			intent.setData(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				startActivitySafely(context, intent);
			}
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	}

	/**
	 * Same two-step store fallback as openMarketDetail, applied to this app's own package name
	 * from context.getPackageName().
	 */
	public static void rateSelf(Context context) {

    long startTime = System.currentTimeMillis();

		Uri uri;
		Intent intent;
		uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
		intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intent.setData(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivitySafely(context, intent);
		} else {
			uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
			intent.setData(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				startActivitySafely(context, intent);
			}
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	}

	/**
	 * Returns true once startActivity returns for the package's launch intent; any exception
	 * during lookup or start is logged and yields false.
	 */
	public static boolean launchApp(Context context, String indexPackage) {

    long startTime = System.currentTimeMillis();

		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(indexPackage);
			context.startActivity(intent);

      long l = System.currentTimeMillis() - startTime;
      if (l > 1689064725068L) {
        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return false;
	}

	/**
	 * Builds an explicit intent carrying only the component and asks queryIntentActivities for
	 * matches; a null or empty list means false.
	 */
	public static boolean isActivityResolvable(Context context, ComponentName componentName) {

    long startTime = System.currentTimeMillis();

		if (context == null || componentName == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

      return false;
    }

		try {
			PackageManager packageManager = context.getPackageManager();

			Intent intent = new Intent();
			intent.setComponent(componentName);

			// Flags 0 means no extra matching options are requested, so the query reports whether
			// the given component is registered as an activity.
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
			if (list == null || list.isEmpty()) {

        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
      }

      long l2 = System.currentTimeMillis() - startTime;
      if (l2 > 1689064725068L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return false;

	}

	/**
	 * Loads the application-level icon; a missing package, any other exception, or an
	 * OutOfMemoryError while decoding the drawable all give null, the last without logging.
	 */
	public static Drawable getAppIcon(Context context, String packageName) {

    long startTime = System.currentTimeMillis();

		if (context == null || packageName == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
      }

		try {
			PackageManager packageManager = context.getPackageManager();

			Drawable icon;

			ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);

			icon = info.loadIcon(packageManager);

      long l2 = System.currentTimeMillis() - startTime;
      if (l2 > 1689064725068L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
			return icon;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError ignore) {
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
		return null;
	}

	/**
	 * Per-activity variant of getAppIcon: PackageManager.getActivityIcon throws
	 * NameNotFoundException for an unknown component, which ends in the catch and a null return.
	 */
	public static Drawable getActivityIcon2(Context context, ComponentName componentName) {

    long startTime = System.currentTimeMillis();

		if (context == null || componentName == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
      }

		try {
			PackageManager packageManager = context.getPackageManager();
			Drawable icon = packageManager.getActivityIcon(componentName);

      long l2 = System.currentTimeMillis() - startTime;
      if (l2 > 1689064725068L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
			return icon;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError ignore) {
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
		return null;
	}

	/**
	 * Returns the icon resource id from ApplicationInfo.icon; 0 signals null arguments or a failed
	 * lookup, so callers must treat 0 as no usable id.
	 */
	public static int getAppIconResId(Context context, String packageName) {

    long startTime = System.currentTimeMillis();

		if (context == null || packageName == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
      }

		try {
			PackageManager packageManager = context.getPackageManager();

			ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);

			int result = info.icon;

      long l2 = System.currentTimeMillis() - startTime;
      if (l2 > 1689064725068L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError ignore) {

		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return 0;

	}

	/**
	 * Returns the label PackageManager resolves for the package, or "" when the lookup throws; a
	 * null context also throws inside the try and yields "".
	 */
	public static String getAppLabel(Context context, String packageName) {

    long startTime = System.currentTimeMillis();

		String appName = "";

		try {
			PackageManager packageManager = context.getPackageManager();

			ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);

			appName = packageManager.getApplicationLabel(info).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
		return appName;
	}

	/**
	 * Note the argument order: package name first, then context. Null arguments give null, and
	 * getLaunchIntentForPackage itself returns null for a package with no launchable activity, so
	 * callers must check the result.
	 */
	public static Intent getLaunchIntent(String packageName, Context context) {

    long startTime = System.currentTimeMillis();

		if (packageName == null || context == null) {

      long l = System.currentTimeMillis() - startTime;
      if (l > 1689064725068L) {
        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
    }

		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return intent;

	}



	/**
	 * Starts an activity for a decoded action with NEW_TASK; a failed start is logged inside
	 * startActivitySafely and otherwise ignored.
	 */
	public static void openSystemSettings(Context context) {

    long startTime = System.currentTimeMillis();

		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(context, intent);

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	}

	/**
	 * 获取APK安装时间
	 *
	 * @param context context
	 * @return 时间戳
	 */
	public static long getInstallTime(Context context) {

    long startTime = System.currentTimeMillis();

		// Cache hit: after one successful lookup, later calls return the stored value without
		// touching context, so even a null context works then.
		if (cachedInstallTime != 0L) {
      long l = System.currentTimeMillis() - startTime;
      if (l > 1689064725068L) {
        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
			return cachedInstallTime;
		}

		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			long firstInstallTime = packageInfo.firstInstallTime;
			// Logs both firstInstallTime and lastUpdateTime under decoded tag and text before
			// caching; only firstInstallTime is stored and returned.
			Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
			// If getPackageInfo throws, this line is skipped, the cache stays 0, and the call
			// returns 0 while the next call retries.
			cachedInstallTime = firstInstallTime;
		} catch (Exception e) {
			e.printStackTrace();
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
		return cachedInstallTime;
	}

	/**
	 * Uses ApplicationInfo.loadLabel, falling back to "" for null arguments or a null label;
	 * unlike getAppLabel it catches nothing.
	 */
	public static String getAppName(Context context, ApplicationInfo applicationInfo) {

    long startTime = System.currentTimeMillis();

		if (context == null || applicationInfo == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
      }

		CharSequence cs = applicationInfo.loadLabel(context.getPackageManager());

		String result = (cs == null ? "" : cs.toString());

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return result;
	}

	/**
	 * Loads the icon directly from the given ApplicationInfo; null arguments give null, and
	 * exceptions or OutOfMemoryError are not caught here.
	 */
	public static Drawable getAppIconFromInfo(Context context, ApplicationInfo applicationInfo) {

    long startTime = System.currentTimeMillis();

		if (context == null || applicationInfo == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
      }

		Drawable result = applicationInfo.loadIcon(context.getPackageManager());

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return result;
	}

	/**
	 * Collects names of installed packages whose FLAG_SYSTEM bit is clear. A null context returns
	 * null rather than an empty list, so callers must check both cases.
	 */
	public static List<String> getNonSystemPackages(Context context) {

    long startTime = System.currentTimeMillis();

		if (context == null) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
      }

		PackageManager pm = context.getPackageManager();

		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

		List<String> result = new ArrayList<>();

		for (PackageInfo packageInfo : packageInfos) {
			// FLAG_SYSTEM is bit 0; flags 0x81 (system plus updated system app) gives 0x81 & 0x1 =
			// 1 and is skipped, while flags 0x0 passes and its name is added.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				result.add(packageInfo.packageName);
			}
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return result;
	}

	/**
	 * Builds an install intent whose data points at the APK. The action and flags are set before
	 * validation, so a null context or a missing or non-regular file still returns an intent, but
	 * one with no data or type.
	 */
	public static Intent getInstallApkIntent(Context context, final File file) {

    long startTime = System.currentTimeMillis();

		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));

		// NEW_TASK allows starting from the application context used by installApk; the read grant
		// lets the receiving app open a content URI it does not own.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

		if (context == null || !file.exists() || !file.isFile()) {
        long l = System.currentTimeMillis() - startTime;
        if (l > 1689064725068L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

      return intent;
    }

		ApplicationInfo info = context.getApplicationInfo();

		Uri uri;

		if (info.targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
			// The authority is the package name plus a decoded suffix and must match a
			// FileProvider declared by the app, otherwise getUriForFile throws
			// IllegalArgumentException.
			uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
		} else {
			uri = Uri.fromFile(file);
		}

		// setDataAndType sets the URI and a decoded MIME type together, since setting them
		// separately would clear the other.
		intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return intent;
	}

	/**
	 * 安装应用(包含适配android N)
	 *
	 * @param context context
	 * @param file    file
	 * @return boolean
	 */
	public static boolean installApk(Context context, File file) {

    long startTime = System.currentTimeMillis();

		Intent intent = getInstallApkIntent(context, file);

		boolean result = PackageUtils.startActivitySafely(context.getApplicationContext(), intent);

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

		return result;
	}


	/**
	 * Starts a decoded action with NEW_TASK; unlike startActivitySafely, nothing is caught, so a
	 * missing handler throws to the caller.
	 */
	public static void startAction(Context context) {

    long startTime = System.currentTimeMillis();

		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	}

	/**
	 * Starts a decoded action only when the permission named by a decoded string is granted;
	 * otherwise an Activity context gets a requestPermissions call with request code 1001, and a
	 * non-Activity context gets nothing.
	 */
	public static void startIfPermitted(Context context) {

    long startTime = System.currentTimeMillis();

		if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			if (context instanceof Activity) {
				ActivityCompat.requestPermissions((Activity) context,
						new String[]{},
						1001);
			}
		}

    long l = System.currentTimeMillis() - startTime;
    if (l > 1689064725068L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	}
}
