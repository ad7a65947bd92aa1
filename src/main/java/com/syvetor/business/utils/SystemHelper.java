/*
 * Static helpers for an Android app: permission checks, dialogs that lead to the app settings
 * screen, APK install intents, lookups of installed apps and device identifiers, and a persisted
 * random id. Several helpers reach the Application through ServiceRouter via getApplication, so
 * that router must be ready before they run. The four specific permission checks all funnel into
 * isPermissionGranted, whose result can be forced by stored values when AdSwitch reports debug.
 * showMessage goes through showDialog, whose positive button calls openAppSettings, and
 * getOrCreateUniqueId calls generateRandomId whenever no id is stored yet.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import unnamed.PackageUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AdSwitch;
import unnamed.ServiceRouter;

public class SystemHelper {

    /**
     * Holds only static methods, so no instances are made.
     */
    private SystemHelper() {}

    /**
     * Delegates to the app service registered in ServiceRouter; this Application is the context
     * used by the permission checks, openAppSettings and getOrCreateUniqueId.
     */
    public static Application getApplication() {
        return ServiceRouter.getInstance().getAppService().getApplication();
    }

    /**
     * Each of these checks passes its own fixed decoded string to isPermissionGranted together
     * with the Application context.
     */
    public static boolean isStoragePermissionGranted() {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isCameraPermissionGranted() {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The context argument is not used; the check runs against getApplication() like the others.
     */
    public static boolean isNotificationPermissionGranted(Context context) {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isLocationPermissionGranted() {
        return isPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a stored override when debug is on and one applies, otherwise the result of
     * PackageUtils.isPackageInstalled for the given context and string. permission must not be
     * null, since hashCode is called on it in the debug branch.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // When the switch is on, a stored value may force the result for known keys
        if (AdSwitch.isDebug()) {
            String defValue = "";
            // hashCode picks a case and equals then confirms the exact string, so a different
            // string with the same hash leaves defValue untouched. Each matched case reads its own
            // property key with its own default.
            switch (permission.hashCode()) {
                case -69877540:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        defValue = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        defValue = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        defValue = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    break;
                case -973170826:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        defValue = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    break;
            }
            // A stored value equal to the first decoded marker forces true and one equal to the
            // second forces false; any other value falls through to the normal check below.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defValue)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defValue)) {
                return false;
            }
        }
        return PackageUtils.isPackageInstalled(context, permission);
    }


    /**
     * The positive button tells the permission library to request again and the negative one tells
     * it not to; each click is then reported to SensorsData.
     */
    public static void showRationaleDialog(Activity top, String message, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(top)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    }
                }).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
            }
        })
                .show();
    }


    /**
     * Shows the settings dialog without finishing the calling activity.
     */
    public static void showMessage(Context context,String message) {
        showDialog(context, message,false);
    }

    /**
     * Both buttons dismiss the dialog and, when finishActivity is true, finish the Activity found
     * behind context if there is one; only the positive button also opens the app settings screen.
     */
    public static void showDialog(final Context context,String message,final boolean finishActivity){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity){
                    Activity top = ActivityUtils.getActivityByContext(context);
                    if (top!=null){
                        top.finish();
                    }
                }

                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity){
                    Activity top = ActivityUtils.getActivityByContext(context);
                    if (top!=null){
                        top.finish();
                    }
                }

                // Settings are opened after the finish call, through the application context
                // rather than the activity that may be finishing.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
            }
        });
        // Not cancelable, so back or an outside tap cannot close it; the user must pick a button,
        // which makes sure the requested finish step runs.
        builder.setCancelable(false);
        builder.show();
    }

    public static void openAppSettings() {

        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is the decoded prefix followed by this app's package name, which scopes the
        // intent to this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // Started from the Application rather than an Activity, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a new-task intent for the given path, lets FileUriUtils attach the file and a decoded
     * type string, then launches through AppUtils2.startActivitySafely. The file is not checked
     * for existence here.
     */
    public static void installApk(String apkPath, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(apkPath);
        FileUriUtils.setDataAndTypeForFile(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    /**
     * Maps package name to label for non-system packages; a null context gives an empty map.
     * Packages whose label equals their package name are left out, and since keys are package
     * names each one appears once.
     */
    public static Map<String, String> getUserAppNames(Context context) {
        Map<String, String> packageNameAndName = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is either zero (user app, kept)
                // or the flag itself (system app, skipped).
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence appName = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    if (!appName.equals(packageName)) {
                        packageNameAndName.put(packageName, String.valueOf(appName));
                    }
                }
            }
        }
        return packageNameAndName;
    }

    /**
     * Always returns a two-element array, device id at index 0 and MAC at index 1. A null context
     * leaves both null; if the id read throws, the MAC is never read.
     */
    public static String[] getDeviceIdAndMac(Context context) {
        String[] deviceIdAndMac = new String[2];
        if (context != null) {
            try {
                deviceIdAndMac[0] = DeviceConfig.getDeviceId(context);
                deviceIdAndMac[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
                // entries that could not be read stay null
            }
        }
        return deviceIdAndMac;
    }

    /**
     * 获取或者创建唯一id
     * @return id
     */
    public static String getOrCreateUniqueId(){

        // Uses the secondary store; the id is created once and reused by later calls as long as
        // the stored value stays non-empty.
        SpStore spStore = SpStore.getSecondary(getApplication());
        String uniqueToken = spStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(uniqueToken)){
            // A missing or empty value gets a fresh id, written back before returning so the next
            // call finds it.
            uniqueToken = generateRandomId();
            spStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueToken);
            spStore.apply();
        }

        return uniqueToken;
    }

    /**
     *
     * 随机生成字符串，以时间戳作为开头
     * @return 字符串
     */
    private static String generateRandomId(){
        // The result is the millisecond clock in decimal followed by five random digits 0-9; for
        // example a 13-digit clock value followed by the digits 4, 0, 7, 1, 9 gives an 18-digit
        // string ending in 40719. Ids made in the same millisecond differ only in those five
        // digits.
        StringBuilder nBuilder = new StringBuilder();
        nBuilder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            nBuilder.append(random.nextInt(10));
        }
        return nBuilder.toString();
    }

}
