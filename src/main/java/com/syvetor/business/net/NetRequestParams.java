/*
 * Assembles the pieces of outgoing requests: signature strings that join a prefix chosen by the
 * boolean flag, a path, decoded separators, flag digits and the current time; a JSON object of
 * device, app, account and ad-identifier fields that ends in a hashed signature; and wrappers that
 * nest a payload under decoded keys. The prefix comes from the base URL held in SessionStore only
 * when the flag is true and that value is non-empty, otherwise from AppConfig constants. Every
 * JSON key and separator is produced at runtime by StringDecoder. Every signature string ends with
 * System.currentTimeMillis(), so repeated calls normally yield different text.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import unnamed.PackageUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.DisplayInfo;
import unnamed.ServiceRouter;

public class NetRequestParams {

    /**
     * The prefix is the stored base URL when z is true and that URL is non-empty, otherwise
     * AppConfig.DEFAULT_BASE_URL, as resolved by getTokenOrDefault.
     */
    public static String buildSignatureWithToken(int i, String h, boolean z) {
        String tokenKey = NetRequestParams.getTokenOrDefault(z);
        return buildSignature(i, h, tokenKey, z);
    }

    /**
     * The prefix is not the URL itself but the value getSourceType maps it to, so it falls back to
     * DEFAULT_ALT_BASE_URL rather than DEFAULT_BASE_URL.
     */
    public static String buildSignatureWithAltToken(int i, String h, boolean z) {
        String tokenKey = NetRequestParams.getSourceType(z);
        return buildSignature(i, h, tokenKey, z);
    }

    /**
     * The prefix comes from getDefaultKey, which returns one decoded constant whatever z is.
     */
    public static String buildSignatureWithDefaultToken(int i, String h, boolean z) {
        String key = NetRequestParams.getDefaultKey(z);
        return buildSignature(i, h, key, z);
    }

    /**
     * The parts are joined in this order: key, h, two decoded separators, i, a separator, z as a
     * digit (0 when true, 1 when false), a separator, a literal 0, a separator, then the time in
     * milliseconds. For key "K", h "/p", i 3 and z false, the text runs K, /p, separators, 3,
     * separator, 1, separator, 0, separator, timestamp.
     */
    public static String buildSignature(int i, String h, String key, boolean z) {
        return (new StringBuilder())
                .append(key)
                .append(h)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(i)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(z ? 0 : 1L)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(0L)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(System.currentTimeMillis())
                .toString();
    }

    /**
     * The prefix is resolved as in buildSignatureWithToken, and the result is then assembled by
     * buildSignatureParts.
     */
    public static String buildSignatureWithTokenKey(String h, String key, boolean z) {
        String tokenKey = NetRequestParams.getTokenOrDefault(z);
        return buildSignatureParts(tokenKey, h, key, z);
    }

    /**
     * Unlike buildSignature, this carries no integer field, and the extra key sits between the
     * prefix and h. For example, the parts run tokenKey, key, h, then the z digit, 0 and the
     * timestamp, each after a decoded separator.
     */
    public static String buildSignatureParts(String tokenKey, String h, String key, boolean z) {
        return (new StringBuilder())
                .append(tokenKey)
                .append(key)
                .append(h)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(z ? 0 : 1L)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(0L)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(System.currentTimeMillis())
                .toString();
    }

    /**
     * SessionStore is read only when z is true, and an empty stored value falls back to the
     * default. With z false, the result is always AppConfig.DEFAULT_BASE_URL.
     */
    public static String getTokenOrDefault(boolean z) {
        String token;
        if (z) {
            token = SessionStore.getInstance().getBaseUrl();
            if (!token.isEmpty()) {
                return token;
            }
        }
        return AppConfig.DEFAULT_BASE_URL;
    }

    /**
     * The stored URL is mapped to one of three decoded values by substring tests, taken in order
     * so the first match wins. A non-empty URL that matches none of them, an empty URL, or z false
     * all give DEFAULT_ALT_BASE_URL.
     */
    public static String getSourceType(boolean z) {
        String token;
        if (z) {
            token = SessionStore.getInstance().getBaseUrl();

            if (!token.isEmpty()) {
                if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    token = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    token = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    token = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    token = AppConfig.DEFAULT_ALT_BASE_URL;
                }
                return token;
            }
        }
        return AppConfig.DEFAULT_ALT_BASE_URL;
    }

    public static String getCachedTokenOrDefault(boolean z) {
        String token;
        if (z) {
            token = SessionStore.getInstance().getBaseUrl();

            // A stored value equal to a decoded constant is swapped for a decoded substitute
            // before the emptiness check, so an empty substitute also falls back to
            // DEFAULT_BASE_URL.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                token = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            if (!token.isEmpty()) {
                return token;
            }
        }
        return AppConfig.DEFAULT_BASE_URL;
    }

    public static String getDefaultKey(boolean z) {
        // z has no effect on the result.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String appendToken(String h, boolean z) {
        String tokenKey = getTokenOrDefault(z);
        return tokenKey + h;
    }

    /**
     * Returns null when no account service is registered with ServiceRouter.
     */
    public static String getAccountToken() {
        IAccountService service = ServiceRouter.getInstance().getAccountService();
        return service != null ? service.getToken() : null;
    }

    public static String getAccountAltValue(Context context) {
        IAccountService service = ServiceRouter.getInstance().getAccountService();
        return null;
    }

    public static String getAccountAltValueB(Context context) {
        IAccountService service = ServiceRouter.getInstance().getAccountService();
        return null;
    }


    /**
     * Same as buildRequestParams with cache false, so only the encrypted device-id field is added,
     * not the plain one.
     */
    public static JSONObject buildParams(Context context) {
        return buildRequestParams(context, false);
    }

    /**
     * Always includes the encrypted device id, and adds the plain id too when cache is true.
     */
    public static JSONObject buildRequestParams(Context context, boolean cache) {
        return buildFullParams(context, cache, true);
    }

    /**
     * A null context yields an empty object. A JSONException stops filling partway through, and
     * because the catch only logs it, the partly filled object is still returned.
     */
    public static JSONObject buildFullParams(Context context, boolean cache, boolean includEncId) {
        JSONObject jSONObject = new JSONObject();
        if (context != null) {
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getSourceCode());
                // The plain id needs both flags, so buildFullParams(ctx, true, false) adds no
                // device-id field at all.
                if (cache && includEncId) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if (includEncId) {
                    try {
                        // If AES encryption throws any exception, the plain device id is written
                        // under a decoded key instead, so a device-id field is still added.
                        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception ex) {
                        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(context, context.getPackageName()));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(context));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceRouter.getInstance().getAccountService().getUserId());

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four fields are sent with the fixed value -1.
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.PRODUCT_ID);

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getTimeZoneName());

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemInfoUtils.getTimeZoneId());

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenSize(context));


                if (getAccountAltValueB(context) != null) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountAltValueB(context));
                }

                if (getAccountAltValue(context) != null) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountAltValue(context));
                }


                // If the token is null, org.json's put with a null value removes the mapping, so
                // the field is left out rather than sent as null.
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken());

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getChannelId(context));

                // The ad identifier info may be absent, and each of its two identifiers is added
                // only when it is non-null.
                MdidInfo mdidInfo = AdConfig.getMdidInfo();

                if (mdidInfo != null) {

                    if (mdidInfo.getOaid() != null) {
                        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
                    }

                    if (mdidInfo.getCdid() != null) {

                        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());

                    }

                }

                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfo.getInstance().getScreenInfo(SystemHelper.getApplication().getResources()));

                // One timestamp is read so that the stored field and the signature below carry the
                // same value.
                long time = System.currentTimeMillis();
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);

                // Signature over the product id, the device id (if included) and the timestamp
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(AppConfig.PRODUCT_ID);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The signature uses the unencrypted device id, even though the field above holds
                // the encrypted form.
                if (includEncId) {
                    sb.append(getDeviceId(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(time)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String signStr = sb.toString();
                // The digest is lowercased before it is stored, so the hex case is fixed whatever
                // HashUtils returns.
                String sign = HashUtils.digestString(signStr).toLowerCase();
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jSONObject;
    }

    public static int getUnknownCode(Context context) {
        return -1;
    }

    /**
     * In debug builds, a non-empty value stored in PropertyStore under a decoded key overrides the
     * Android ID. A null or empty value falls through to the real ID.
     */
    public static String getDeviceId(Context context) {

        if (AdSwitch.isDebug()) {
            String casKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String val = PropertyStore.getInstance().get(casKey, null);
            if (!TextUtils.isEmpty(val)) {
                return val;
            }
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * The payload is nested under a decoded key beside a constant 0 and a cache digit (0 when
     * cache is true, 1 otherwise). On any exception the bare payload is returned, so callers may
     * receive either shape.
     */
    public static JSONObject wrapJsonPayload(JSONObject payload, boolean cache) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cache ? 0 : 1);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            return jSONObject;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payload;
    }

    /**
     * Applies the same wrapping as wrapJsonPayload to an OrderedJsonObject, and on failure
     * likewise returns the unwrapped payload.
     */
    public static OrderedJsonObject wrapOrderedPayload(OrderedJsonObject payload, boolean cache) {
        try {
            OrderedJsonObject jSONObject = new OrderedJsonObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cache ? 0 : 1);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            return jSONObject;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payload;
    }

    public static JSONObject buildWrappedParams(Context context) {
        return buildWrappedParamsWithFlag(context, true);
    }

    /**
     * The parameters are always built with cache false and nested under a decoded key. If put
     * throws, the returned request is empty.
     */
    public static JSONObject buildWrappedParamsWithFlag(Context context, boolean encParam) {
        JSONObject request = new JSONObject();
        JSONObject params = buildFullParams(context, false, encParam);
        try {
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The prefix follows the debug flag. The text then carries channelCode, two separators and the
     * time, with no flag digits, unlike buildSignature.
     */
    public static String buildSimpleSignature(int channelCode, String baseUrl) {
        String tokenKey = getTokenOrDefault(AdSwitch.isDebug());
        return (new StringBuilder())
                .append(tokenKey)
                .append(baseUrl)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(channelCode)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(System.currentTimeMillis())
                .toString();
    }

    public static String appendTimestamp(String basePath) {
        // The decoded marker and the time are appended only when the path does not already contain
        // the marker, so repeated calls do not stack timestamps. A null path is returned
        // unchanged.
        if (basePath != null && !basePath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            basePath = (new StringBuilder())
                    .append(basePath)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(System.currentTimeMillis())
                    .toString();
        }
        return basePath;
    }

    public static boolean isTypeOne() {
        // Each of these three checks compares the debug-selected prefix with its own decoded
        // constant. Outside debug builds, the prefix compared is always DEFAULT_BASE_URL.
        return getTokenOrDefault(AdSwitch.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTypeTwo() {
        return getTokenOrDefault(AdSwitch.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTypeThree() {
        return getTokenOrDefault(AdSwitch.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Release builds always report AppConfig.DEFAULT_SOURCE_CODE. Debug builds report the retry
     * count stored in AppPrefs in its place.
     */
    public static int getSourceCode() {
        if (!AdSwitch.isDebug()) {
            return AppConfig.DEFAULT_SOURCE_CODE;
        }
        return AppPrefs.getInstance().getRetryCount();
    }

}
