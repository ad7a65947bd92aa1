/*
 * Holds the SDK's runtime settings as static state: the host Application and the InitParams stored
 * during initialisation, a shared MdidInfo, the launch entrance and a pending WeChat callback.
 * Most getters return null or false while params is unset, so they can be called before init
 * without a NullPointerException. It also starts the WeChat and Alipay login flows and computes
 * the SHA1 of the app's signing certificate.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AlipayAuthHelper;

import org.json.JSONObject;

/**
 * SDK 的运行配置：宿主应用、初始化参数和设备标识
 */
public class AdConfig {
    /**
     * The instance carries only installTrackEnabled; every other value is static.
     */
    private static final AdConfig INSTANCE = new AdConfig();

    private static Application application;
    private static InitParams params;
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static String activityEntrance;
    private static String pushValue;
    private static IWxCallback wxCallback;
    /** 下载类广告点击后是否跟踪安装 */
    private boolean installTrackEnabled;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so the application and params can only be set from this package.
     */
    static void setApplication(Application app) {
        application = app;
    }

    static void setParams(InitParams initParams) {
        params = initParams;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** 拉起微信授权；回调留到微信应答（WXEntryActivity），发不出请求（未装微信等）时即回调失败 */
    public static void loginWithWx(Context context, IWxCallback callback) {
        // A null app id is passed when params has not been set.
        IWXAPI api = WXAPIFactory.createWXAPI(context, params != null ? params.wxAppId : null);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Stored before the request goes out so the reply can reach it; a second login before the
        // first reply replaces the earlier callback, which then gets no answer.
        wxCallback = callback;
        // When WeChat is missing or the send fails, a made-up sent-failed response goes through
        // the normal reply path right away, so the caller still hears back.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            onWxAuthResp(resp);
        }
    }

    /** 微信授权的应答交给等待的登录回调 */
    public static void onWxAuthResp(BaseResp resp) {
        // The callback is taken and cleared before it is called, so each request is answered at
        // most once and a second reply finds nothing.
        IWxCallback callback = wxCallback;
        wxCallback = null;
        if (callback != null) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(resp.errCode);
            // onResp receives the raw response first, then onWxLoginAuthorizeResult receives a
            // result holding the same error code.
            callback.onResp(resp);
            callback.onWxLoginAuthorizeResult(result);
        }
    }

    /** 支付宝授权 */
    public static void loginWithAli(Activity activity, IAliCallback callback) {
        AlipayAuthHelper.authenticate(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean result) {
                // Success is reported with a new, empty AliLoginResult; no field of the Alipay
                // result is copied into it.
                callback.onLoginSuccessful(new AliLoginResult());
            }

            @Override
            public void onFailure(String reason) {
                callback.onLoginFailure(reason);
            }

            @Override
            public void onCancel() {
                // Cancelling is reported through the failure callback.
                callback.onLoginFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    public static InitParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        // Returns false until params has been set.
        return params != null && params.debug;
    }

    public static boolean isDebugMode() {
        return params != null && params.debugMode;
    }

    public static String getProductId() {
        return params != null ? params.productId : null;
    }

    public static String getChannel() {
        return params != null ? params.channel : null;
    }

    /** 宿主给的版本号（整数） */
    public static String getClientVersion() {
        return params != null ? params.configVersion : null;
    }

    /** 产品 id 按整数读出；不是整数时原样给回 */
    public static String convertProductId(String productId) {
        // Example: "007" becomes "7"; "abc" or null comes back unchanged, because Integer.parseInt
        // throws NumberFormatException for both.
        try {
            return String.valueOf(Integer.parseInt(productId));
        } catch (NumberFormatException e) {
            return productId;
        }
    }

    /** 应用签名证书的 SHA1，冒号分隔的十六进制 */
    public static String getSignatureSha1(Context context) {
        try {
            // Only the first signature is hashed.
            android.content.pm.Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = java.security.MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Each byte becomes two uppercase hex digits, so 0x0A gives "0A" and the result
                // reads like "0A:FF:12".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as the package not being found, gives null, the same as having no
            // signature.
            return null;
        }
    }

    static void setActivityEntrance(String entrance) {
        activityEntrance = entrance;
    }

    /** 启动入口，随广告请求上报 */
    public static String getActivityEntrance() {
        return activityEntrance;
    }

    public static void setCdid(String cdid) {
        mdidInfo.setCdid(cdid);
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    /** 宿主给的公共请求参数 */
    public static String getPreferredParam() {
        // Returns null without params or without a provider; the provider is called on every call,
        // so each call gets its current values.
        if (params == null || params.requestParamsProvider == null) {
            return null;
        }
        JSONObject json = params.requestParamsProvider.get();
        return json != null ? json.toString() : null;
    }

    /** 宿主没有给公共参数时使用 */
    public static String getDefaultParam() {
        // Always an empty JSON object, "{}".
        return new JSONObject().toString();
    }

    public boolean isInstallTrackEnabled() {
        return installTrackEnabled;
    }

    public String getBaiduAppSid() {
        return params != null ? params.baiduAppSid : null;
    }

    public String getSigmobAppId() {
        return params != null ? params.sigmobAppId : null;
    }

    public String getSigmobAppKey() {
        return params != null ? params.sigmobAppKey : null;
    }

    public static void setPushValue(String value) {
        pushValue = value;
    }

    public Class<?> getActivityClass() {
        return params != null ? params.launchActivityClass : null;
    }

    public Class<?> getInterceptorClass() {
        return params != null ? params.interceptorClass : null;
    }

    public Class<?> getThirdPartyStatisticsClass() {
        return params != null ? params.thirdPartyStatisticsClass : null;
    }
}
