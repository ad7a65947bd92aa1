/*
 * Starts activities from a Context and turns each outcome into a boolean, catching and printing
 * any exception instead of throwing. openUri, openUriIfValid and openMarket build intents whose
 * action and URI text come from StringDecoder, then hand them to startIntent. openMarket falls
 * back to openUri when its first intent cannot start.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentLauncher {
    public static boolean launchApp(Context ctx, String appPkgName) {
        try {
            // getLaunchIntentForPackage returns null for a package that is missing or has no
            // launcher activity. The exception that startActivity then throws is caught and false
            // is returned.
            PackageManager pm = ctx.getPackageManager();
            ctx.startActivity(pm.getLaunchIntentForPackage(appPkgName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean openUri(Context ctx, String path) {
        if (ctx == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // The path is appended to a decoded prefix before parsing, so callers pass only the part
        // that follows it.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // NEW_TASK lets this start from a non-Activity context such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(ctx, intent);
    }

    public static boolean openUriIfValid(Context ctx, String uri) {
        if (ctx == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        // Unlike openUri, the string is parsed as given, with no prefix added.
        Uri u = Uri.parse(uri);
        if (u != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), u);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(ctx, intent);
        }
        return false;
    }

    public static void openMarket(Context ctx) {
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        // If nothing handles the first intent, startIntent returns false and a second decoded
        // address is opened through openUri.
        if (!startIntent(ctx, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uri)))) {
            openUri(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean startIntent(Context ctx, Intent intent) {
        try {
            // A missing handler or a null context ends up in the catch, so callers only see false.
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startIntentForResult(Activity activity, Intent intent, int reqCode) {
        try {
            // reqCode comes back in the activity's onActivityResult, and false means only that the
            // launch itself failed.
            activity.startActivityForResult(intent, reqCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void reportStart() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void reportStop() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void formatRequest(String msg, String pkgName, boolean isStarted, boolean startSuccess, boolean isTestCase, boolean useGlobalTime, boolean httpClient) {
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // msg is URL-encoded with the platform default charset before substitution, while the
            // other six values are inserted as given. A format error is ignored.
            String.format(uri, URLEncoder.encode(msg), pkgName, Boolean.valueOf(isStarted), Boolean.valueOf(startSuccess), Boolean.valueOf(isTestCase), Boolean.valueOf(useGlobalTime), Boolean.valueOf(httpClient));
        } catch (Exception e) {
        }
    }
}
