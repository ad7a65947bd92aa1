/*
 * Declares the calls a Cocos game page can make over the dsbridge JavaScript bridge (ads, closing,
 * lifecycle and back-key hooks, network state, browser and router navigation, key-value storage,
 * loading dialogs, device info, APK downloads, vibration and payload compression), and supplies
 * static helpers for many of them. Each helper reads its inputs from the JSONObject the page sent,
 * using keys produced by StringDecoder.a, and answers either with a return value or through a
 * CompletionHandler. The toast helper posts to the main thread, and the downloaded-file scan runs
 * on CachedExecutor. The download helpers build a DownloadRequest plus components on
 * DownloadTaskConfig and hand both to DownloadManager. sShowLoading returns the LoadingV2Dialog it
 * used, and the caller must keep it and pass it back to later sShowLoading and sHideLoading calls.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.ScreenCutoutUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.DownloadNotificationFactory;
import com.syvetor.business.download.update.DownloadStateCallback;
import com.syvetor.business.download.update.ExternalCacheFileProvider;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.ProgressDownloadCallback;
import com.syvetor.business.download.update.UpdateFileProvider;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.DownloadTaskConfig;
import unnamed.CachedExecutor;
import unnamed.MainThreadPoster;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

/**
 * Abstract methods take the parsed argument of one bridge call; those with a CompletionHandler
 * parameter answer through it, the others return their result directly to the page.
 */
public interface ICocosBridgeHandle {

    /**
     * 预加载广告系统调用
     *
     * @param jsonObject
     */
    void loadAdSdk(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 预加载广告位
     *
     * @param jsonObject
     */
    void loadAdView(JSONObject jsonObject);

    /**
     * 展示广告view
     *
     * @param jsonObject
     */
    void showAdView(JSONObject jsonObject);

    /**
     * 隐藏广告view
     *
     * @param jsonObject
     */
    void hideAdView(JSONObject jsonObject);

    /**
     * 是否通过广告关闭
     *
     * @param object
     * @return
     */
    boolean isCloseAd(JSONObject object);

    /**
     * 退出游戏界面
     *
     * @param jsonObject
     */
    void close(JSONObject jsonObject);

    /**
     * Activity触发onResume或者onPause方法回调
     *
     * @param jsonObject
     */
    void enableOnResumeOnPause(JSONObject jsonObject);

    /**
     * 监听安卓返回键调用
     *
     * @param jsonObject
     */
    void enableOnBackpressed(JSONObject jsonObject);

    /**
     * Takes a handler so the page is told when the dialog's callback fires, as
     * sShowNoNetworkDialog does.
     */
    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 获取网络状态
     *
     * @param jsonObject
     * @param handler
     */
    void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 浏览器跳转
     *
     * @param jsonObject
     * @param handler
     */
    void openByBrowser(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 获取phead字符串
     *
     * @param jsonObject
     * @return
     */
    String getPheadString(JSONObject jsonObject);

    /**
     * Toast
     *
     * @param jsonObject
     */
    void toast(JSONObject jsonObject);

    /**
     * 路由跳转
     * @param jsonObject
     */
    void launch(JSONObject jsonObject);

    /**
     * 获取游戏的SharedPreferences参数
     *
     * @param jsonObject
     * @return
     */
    String getItem(JSONObject jsonObject);

    /**
     * 保存游戏SharedPreferences
     *
     * @param jsonObject
     * @return
     */
    boolean setItem(JSONObject jsonObject);

    /**
     * 删除游戏SharedPreferences
     *
     * @param jsonObject
     */
    void removeItem(JSONObject jsonObject);

    /**
     * 开启loading
     * @param jsonObject
     */
    void showLoading(JSONObject jsonObject);

    /**
     * 关闭loading
     * @param jsonObject
     */
    void hideLoading(JSONObject jsonObject);

    /**
     * 获取刘海屏高度
     * @param jsonObject
     * @return
     */
    double notchHeight(JSONObject jsonObject);

    /**
     * 是否安装APP
     * @param jsonObject
     * @return
     */
    boolean isAppInstall(JSONObject jsonObject);


    /**
     * 获取网络状态
     * @param jsonObject
     * @return
     */
    String getNetworkState(JSONObject jsonObject);

    /**
     * 获取用户信息
     * @param jsonObject
     * @return
     */
    String userInfo(JSONObject jsonObject);

    /**
     * 下载并安装
     * @param jsonObject
     */
    void downloadApk(JSONObject jsonObject);


    /**
     * Answers through the handler rather than a return value, so the result may arrive after the
     * call returns.
     */
    void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler);

    /**
     * Unlike showAdView, this takes no handler and returns nothing, so the page gets no direct
     * answer.
     */
    void showAd(JSONObject jsonObject);

    /**
     * Matches sDownloadApkByProgressRate, where the handler receives repeated progress updates
     * before one final result.
     */
    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler);

    /**
     * Matches sVibrate, which falls back to 500 ms when the duration key is absent.
     */
    void vibrate(JSONObject jsonObject);

    /**
     * Matches sDownloadApkFile, which scans the cache off the main thread and answers through the
     * handler.
     */
    void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 压缩jsondata
     * @param jsonObject
     * @return
     */
    String saveDateForCompress(JSONObject jsonObject);

    static void sShowNoNetworkDialog(Context appCompatActivity, CompletionHandler cocosCompletionHandler){
        // Completes the bridge call with an empty JSON object ("{}") only when the main service
        // invokes the dialog's callback, so the page waits until then.
        ServiceRouter.getInstance().getMainService().showNoNetworkDialog(appCompatActivity, () ->  cocosCompletionHandler.complete(new JSONObject().toString()));
    }

    static void sOpenByBrowser(Context appCompatActivity, JSONObject jsonObject, CompletionHandler cocosCompletionHandler){
        // optString yields an empty string when the key is missing, and that value is passed on to
        // openUriIfValid unchanged.
        String url = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        JSONObject jsonResult = new JSONObject();
        try {
            // The boolean from openUriIfValid becomes the only field of the reply, so the page can
            // tell whether anything was opened.
            if (IntentLauncher.openUriIfValid(appCompatActivity, url)) {
                jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), true);
            } else {
                jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when put throws, so the page always gets an answer, possibly an empty object.
        cocosCompletionHandler.complete(jsonResult.toString());
    }

    static String sGetNetworkState(){
        // Stays empty when NetworkUtils reports no connection or returns a type that has no case
        // below.
        String networkState = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    networkState = StringDecoder.a(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    networkState = StringDecoder.a(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    networkState = StringDecoder.a(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    networkState = StringDecoder.a(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    networkState = StringDecoder.a(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    networkState = StringDecoder.a(new byte[]{}, new byte[]{});
                    break;
            }
        }
        JSONObject jsonResult = new JSONObject();
        try {
            // The state string is wrapped in a one-field JSON object instead of being returned
            // bare.
            jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), networkState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonResult.toString();
    }

    static void sTosat(JSONObject jsonObject){
        // A null argument or empty text shows nothing, so no empty toast appears.
        if (jsonObject == null) return;
        String toastStr = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(toastStr)) {
            return;
        }
        // Posted to the main thread because a Toast must be created and shown there; the
        // application context is used so no Activity is needed.
        MainThreadPoster.runOnMain(() -> ToastUtils2.makeText(SystemHelper.getApplication(), toastStr, Toast.LENGTH_SHORT).show(), false);
    }

    static void sLaunch(JSONObject jsonObject, NavCallback cocosCompletionHandler){
        if (jsonObject == null) return;
        String data = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        // optBoolean gives false when the key is missing, which selects the plain navigation
        // without the callback.
        boolean internal = jsonObject.optBoolean(StringDecoder.a(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(data));
            if (internal) {
                // Only this branch passes the NavCallback, so the caller hears about the
                // navigation's outcome only when the internal flag is true.
                postcard.navigation(null, cocosCompletionHandler);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String sGetItem(JSONObject jsonObject){
        String field = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        // Missing default falls back to "", so an unknown field reads back as an empty string.
        String defaultValue = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}), "");
        SpStore spStore = SpStore.getPrimary(SystemHelper.getApplication());
        // The stored key is a fixed prefix plus the field name, e.g. field "score" is stored under
        // that prefix followed by "score"; sSetItem and sRemoveItem build the same key, so the
        // three helpers stay consistent.
        return spStore.getString(StringDecoder.a(new byte[]{}, new byte[]{}) + field, defaultValue);
    }

    static boolean sSetItem(JSONObject jsonObject){
        String field = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        // A missing value is stored as an empty string rather than skipped.
        String value = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        SpStore spStore = SpStore.getPrimary(SystemHelper.getApplication());
        spStore.putString(StringDecoder.a(new byte[]{}, new byte[]{}) + field, value);
        // The page receives the boolean result of commit2 on the primary store.
        return spStore.commit2();
    }

    static void sRemoveItem(JSONObject jsonObject){
        SpStore spStore = SpStore.getPrimary(SystemHelper.getApplication());
        String field = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        // Builds the same prefixed key as sGetItem and sSetItem, so a field written there is the
        // one removed here.
        spStore.removeValue(StringDecoder.a(new byte[]{}, new byte[]{}) + field);
    }

    static LoadingV2Dialog sShowLoading(Context appCompatActivity, LoadingV2Dialog loadingV2Dialog, JSONObject jsonObject){
        // A dialog from a previous call is reused; a new one is created only when the caller
        // passes null.
        if (loadingV2Dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(appCompatActivity);
            if (activity == null) {
                // Falls back to the top Activity when the context does not resolve to one, e.g.
                // when it is the application context.
                activity = ActivityUtils.getTopActivity();
            }
            if (activity != null) {
                // If neither lookup finds an Activity, nothing is shown and null is returned.
                loadingV2Dialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingV2Dialog != null) {
            // Image and cancelable settings are only applied when arguments are given; a null
            // argument shows the dialog with its current settings.
            if (jsonObject != null) {
                String image = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}), "");
                // Defaults to false, so the dialog cannot be cancelled by the user unless the page
                // asks for it.
                boolean cancel = jsonObject.optBoolean(StringDecoder.a(new byte[]{}, new byte[]{}), false);
                loadingV2Dialog.setImageUrl(image);
                loadingV2Dialog.setCancelable(cancel);
            }
            loadingV2Dialog.show();
        }
        // The caller must keep this return value and pass it back, otherwise sHideLoading cannot
        // dismiss the dialog.
        return loadingV2Dialog;
    }

    static void sHideLoading(LoadingV2Dialog loadingV2Dialog){
        // Null means no dialog was ever created, so there is nothing to dismiss.
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }

    static double sNotchHeight(Activity appCompatActivity){
        // Converts the cutout height from pixels to dp so the game can use it with its own layout
        // units.
        return DisplayUtils.pxToDp(ScreenCutoutUtils.getNotchHeight(appCompatActivity));
    }

    static String sUserInfo(){
        // fastjson serializes the account service's user info object into the JSON string returned
        // to the page.
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserInfo());
    }

    static void sDownloadApk(JSONObject jsonObject){
        // When the key is absent the download is not silent, so the notification component below
        // is added.
        boolean slient = jsonObject.optBoolean(StringDecoder.a(new byte[]{}, new byte[]{}), false);
        String downloadUrl = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}), "");
        // Without a file name, the current time in milliseconds is used, e.g. "1700000000000",
        // which keeps names distinct across calls.
        String fileName = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadRequest request = new DownloadRequest();
        request.setSilent(slient);
        request.setUrl(downloadUrl);
        request.setFileName(fileName);
        DownloadTaskConfig build = DownloadTaskConfig.getInstance();
        build.addComponent(new ExternalCacheFileProvider());
        // A silent download skips only the notification factory; the install creator and state
        // callback are still added.
        if (!slient) {
            build.addComponent(new DownloadNotificationFactory());
        }
        build.addComponent(new NotificationInstallCreator());
        build.addComponent(new DownloadStateCallback());
        // enqueue receives both the request and the configured components; this method returns
        // without waiting for the download.
        DownloadManager.getInstance().enqueue(request, build);
    }

    static boolean sIsAppinstall(JSONObject jsonObject){
        // A null argument or empty package name returns false without calling SystemHelper.
        if (jsonObject == null) return false;
        String packageName = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // The answer comes from SystemHelper.isPermissionGranted with the package name as its
        // second argument.
        return SystemHelper.isPermissionGranted(SystemHelper.getApplication(), packageName);
    }

    static void sDownloadApkByProgressRate(JSONObject jsonObject, CompletionHandler cocosCompletionHandler){
        String url = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the URL itself, and both the file name and the cache path have
        // fallbacks of their own.
        String fileName = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}), url);
        String path = jsonObject.optString(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
        // Returns before any request is built, so an empty URL leaves the handler never completed.
        if (TextUtils.isEmpty(url)) return;
        DownloadRequest request = new DownloadRequest();
        request.setSilent(false);
        request.setUrl(url);
        request.setFileName(fileName);
        DownloadTaskConfig build = DownloadTaskConfig.getInstance();
        // Stores the file under the given path, the same path that sDownloadApkFile later looks up
        // with UpdateFileProvider.getCacheFile.
        build.addComponent(new UpdateFileProvider(path));
        build.addComponent(new DownloadStateCallback());
        build.addComponent(new ProgressDownloadCallback(new DownloadListener() {
            @Override
            public void onStart() {
                JSONObject jsonResult = new JSONObject();
                try {
                    jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setProgressData sends an update without ending the bridge call; the status 0 is
                // sent when the download starts.
                cocosCompletionHandler.setProgressData(jsonResult.toString());
            }

            @Override
            public void onFinish(File file) {
                JSONObject jsonResult = new JSONObject();
                try {
                    jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // complete ends the bridge call with status 2, so no further progress data reaches
                // the page after this.
                cocosCompletionHandler.complete(jsonResult.toString());
            }

            @Override
            public void onProgress(long curSize, long totalSize) {
                JSONObject jsonResult = new JSONObject();
                // Fraction of bytes received, e.g. 250 of 1000 gives 0.25, so 25.0 is formatted
                // into the rate string; a value above 1, such as 600 of 400, takes the other
                // branch.
                double rate = (double) curSize / totalSize;
                String rateStr;
                if (rate > 1) {
                    rateStr = StringDecoder.a(new byte[]{}, new byte[]{});
                } else {
                    rateStr = String.format(StringDecoder.a(new byte[]{}, new byte[]{}), rate * 100) + StringDecoder.a(new byte[]{}, new byte[]{});
                }
                try {
                    jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), curSize);
                    jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), totalSize);
                    jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), rateStr);
                    // Each progress update carries the byte counts, the formatted rate and the
                    // status 1.
                    jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cocosCompletionHandler.setProgressData(jsonResult.toString());
            }

            @Override
            public void onError(Throwable e) {
                JSONObject jsonResult = new JSONObject();
                try {
                    jsonResult.put(StringDecoder.a(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // Errors end the call with status -1, so the page receives exactly one final
                // result: 2 on finish or -1 on error.
                cocosCompletionHandler.complete(jsonResult.toString());
            }
        }));
        DownloadManager.getInstance().enqueue(request, build);
    }

    static void sDownloadApkFile(JSONObject jsonObject, CompletionHandler cocosCompletionHandler){
        JSONArray array = jsonObject.optJSONArray(StringDecoder.a(new byte[]{}, new byte[]{}));
        // A missing or non-array value returns without ever completing the handler.
        if (array != null){
            int arrayLength = array.length();
            // Runs on CachedExecutor because listing directories and checking APKs touches the
            // file system; the handler is called from that worker thread.
            CachedExecutor.getInstance().execute(() -> {
                try {
                    JSONArray result = new JSONArray();
                    for (int i = 0; i < arrayLength; i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        String url = jsonObject1.optString(StringDecoder.a(new byte[]{}, new byte[]{}), "");
                        String fileName = jsonObject1.optString(StringDecoder.a(new byte[]{}, new byte[]{}), url);
                        String path = jsonObject1.optString(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
                        // Each entry is resolved with the same path default as
                        // sDownloadApkByProgressRate, so it looks in the folder that download
                        // used.
                        File cacheFile = UpdateFileProvider.getCacheFile(path);
                        File[] files = cacheFile.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // Matches the name produced by UpdateFileProvider.getApkFileName
                                // rather than the raw file name from the entry.
                                if (file.getName().equals(UpdateFileProvider.getApkFileName(fileName))) {
                                    if (!file.isDirectory()) {
                                        if (AppUtils2.isValidApkFile(SystemHelper.getApplication(), file.getAbsolutePath())) {
                                            // The original request entry, not the file, is copied
                                            // into the result, so the page gets back the subset of
                                            // its own entries whose APK is present and valid.
                                            result.put(jsonObject1);
                                        }
                                        // Stops at the first non-directory with the matching name
                                        // whether or not it is a valid APK; a directory with that
                                        // name is skipped and the scan goes on.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    JSONObject resultJsonobject = new JSONObject();
                    resultJsonobject.put(StringDecoder.a(new byte[]{}, new byte[]{}), result);
                    // The handler is completed only if the whole scan finishes; any exception is
                    // printed and the page gets no answer.
                    cocosCompletionHandler.complete(resultJsonobject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    static String sSaveDateForCompress(JSONObject jsonObject){
        try {
            // Adds the current time to the caller's own JSONObject, so the argument is changed
            // even if compression later fails.
            jsonObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // getBytes() without a charset uses the platform default before the bytes go to
            // LzCodec.compress.
            byte[] data = jsonObject.toString().getBytes();
            byte[] compress = LzCodec.compress(data, 3);
            // NO_WRAP keeps the Base64 output on one line with no line breaks, so the returned
            // string can be passed as is.
            byte[] base64Data = Base64.encode(compress, Base64.NO_WRAP);
            return new String(base64Data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the uncompressed JSON text is returned, so the page cannot assume the
            // result is always Base64.
            return jsonObject.toString();
        }
    }

    static void sVibrate(JSONObject jsonObject){
        // Duration in milliseconds, 500 when the key is absent or not a number.
        int millis = jsonObject.optInt(StringDecoder.a(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) ContextCompat.getSystemService(SystemHelper.getApplication(), Vibrator.class);
        // Devices without vibration hardware skip the call silently.
        if (vibrator.hasVibrator())
            vibrator.vibrate(millis);
    }

}
