/*
 * Sets up the Sensors Analytics SDK and wraps its event, profile, install and WebView calls in
 * static helpers. initSensorsAnalytics chooses a server URL from the channel token and product
 * code, then starts the SDK. It then registers properties sent with every later event, and finally
 * reports a device profile and records the installation. Profile writes all pass through
 * setProfile, which adds a timestamp and chooses set-once or overwrite. Other helpers use
 * SensorsDataAPI.sharedInstance(), so initSensorsAnalytics has to run first.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import unnamed.PackageUtils;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.ServiceRouter;

import wendu.dsbridge.DWebView;

public class SensorsAnalyticsHelper {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initSensorsAnalytics(Application application) {
        String currentChannel = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug());
        String serverUrl;
        // A token other than the release one selects a single URL; the release token branches
        // again on isSpecialChannel.
        if (!AppConfig.releaseEnvironment.equals(currentChannel)) {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            serverUrl = isSpecialChannel()
                    ?
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    :
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        // SDK logging is enabled only when the debug switch is on.
        options.setAutoTrackEventType(3).enableLog(AdSwitch.isDebug());
        if (!AppPrefs.getInstance().isOptedOut()) {
            options.disableDataCollect();
        }
        // Every option change has to happen before this call, because the options are handed to
        // the SDK here.
        SensorsDataAPI.startWithConfigOptions(application, options);
        try {
            // Super properties are attached to each event tracked after this point. Any exception
            // while building them is swallowed, so startup still goes on to the profile and
            // install calls.
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.productCode);
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(application));
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(application, application.getPackageName()));
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.appId);
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception ignored) {
        }
        // Both calls use sharedInstance(), so they must run after the SDK has started above.
        reportDeviceProfile(application);
        trackAppInstall();
    }

    /**
     * 是否是特殊的渠道
     */
    private static boolean isSpecialChannel() {
        String channel = AppConfig.productCode;
        // The hash is checked first and the full string is then confirmed with equals, because two
        // different strings can share a hash. A product code matching neither hash returns false.
        int hashCode = channel.hashCode();
        if (hashCode == 1597329609) {
            return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (hashCode == 1597327688) {
            return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 上报用户埋点标志
     */
    public static void reportDeviceProfile(Context context) {
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        String channel = ChannelUtil.getChannel(context);
        // When the account user id is null or empty, the channel is used in its place.
        if (TextUtils.isEmpty(userId)) {
            userId = channel;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.productCode);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.productName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // These fields are written once and keep their first values on later launches. The
            // next block overwrites its fields on every call, and the separate try blocks let it
            // run even if this one fails.
            setProfile(properties, true);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(context, context.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceFeatureChecker.isFeatureEnabled());
            setProfile(properties, false);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // The event is sent before the debug logging, so a logging failure never blocks tracking.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        if (AdSwitch.isDebug()) {
            try {
                JSONObject logObject = new JSONObject();
                logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                // If properties is null, org.json's put removes the key, so the log simply leaves
                // it out.
                logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                String logText = JsonUtils.formatJson(logObject.toString());
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), logText);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void setUserIdentity(String userId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // The id is written with set-once semantics, so a later call with a different id does
            // not replace the stored value.
            setProfile(properties, true);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    public static void trackAppInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView webView) {
        // A null view is skipped, and nothing is sent to the SDK.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    public static void setProfile(JSONObject properties, boolean once) {
        // A null object is a no-op.
        if (properties == null) {
            return;
        }
        try {
            // The timestamp is put into the caller's own object, so the passed JSONObject is
            // modified.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getNowTime());
            // When once is true, existing profile values stay unchanged; otherwise profileSet
            // replaces them.
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void initPlaceholder() {

    }
}
