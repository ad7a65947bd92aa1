/*
 * Routes sign-in requests from any Context to the WeChat and Alipay helpers, first resolving a
 * host Activity: the Activity behind the context, otherwise the current top Activity, returning
 * without any callback when the context is null or neither exists. Both sign-in methods check a
 * system permission through SystemHelper first and report a refusal through the caller's listener
 * or callback instead of starting the SDK. loginWithCallback wraps the WeChat flow and turns its
 * events into LoginCallback calls. One instance is created lazily through the holder class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 登录管理器
 */
public class LoginManager implements WeixinLoginApi, AlipayLoginApi, LoginApi {
    
    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private LoginManager() {}
    
    public static LoginManager getInstance() {
        // The JVM initializes SingletonHolder on first use, so the instance is built once, on the
        // first call, under the JVM's class-initialization lock.
        return SingletonHolder.INSTANCE;
    }
    
    @Override
    public void loginWeixin(Context context, EventListener2 listener) {
        // 参数校验
        if (context == null) {
            // A null context ends the call without notifying the listener.
            return;
        }
        
        // 获取Activity
        Activity targetActivity = ActivityUtils.getActivityByContext(context);
        // Contexts that are not backed by an Activity resolve to null, so the current foreground
        // Activity is used instead.
        if (targetActivity == null) {
            targetActivity = ActivityUtils.getTopActivity();
            if (targetActivity == null) {
                return;
            }
        }
        
        // Without the permission the listener gets onEvent with a message and no WeChat request is
        // made.
        if (!SystemHelper.isNotificationPermissionGranted(targetActivity)) {
            listener.onEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 调用微信授权
        WeixinAuthHelper.loginWeixin(targetActivity, listener);
    }
    
    @Override
    public void logoutWeixin(Context context, EventListener2 listener) {
        if (context == null) {
            return;
        }
        
        Activity targetActivity = ActivityUtils.getActivityByContext(context);
        if (targetActivity == null) {
            targetActivity = ActivityUtils.getTopActivity();
            if (targetActivity == null) {
                return;
            }
        }
        
        // Logout runs no permission check, unlike login.
        WeixinAuthHelper.logoutWeixin(targetActivity, listener);
    }
    
    @Override
    public void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }
        
        Activity targetActivity = ActivityUtils.getActivityByContext(context);
        if (targetActivity == null) {
            targetActivity = ActivityUtils.getTopActivity();
            if (targetActivity == null) {
                return;
            }
        }
        
        // A refusal calls onFailure on the callback directly, so AlipayAuthHelper is never
        // reached.
        if (!SystemHelper.isLocationPermissionGranted()) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 调用支付宝授权
        AlipayAuthHelper.authenticate(targetActivity, callback);
    }
    
    @Override
    public void logoutAlipay(Context context, AlipayAuthCallback callback) {
    }
    
    @Override
    public void loginWithCallback(String source, Context context, LoginCallback callback) {
        // When the permission is missing, the callback receives no event at all.
        if (SystemHelper.isNotificationPermissionGranted(context)) {
            // 通知开始登录
            if (callback != null) {
                // onLoginStart is sent before the WeChat request begins.
                callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            
            // 调用微信登录
            loginWeixin(context, new EventListenerAdapter() {
                @Override
                public void setCallback(UserProfile profile) {
                    super.setCallback(profile);
                }
                
                @Override
                public void onEvent(String info) {
                    super.onEvent(info);
                    if (callback != null) {
                        callback.onLoginFailed();
                    }
                }
                
                @Override
                public void onStart() {
                    super.onStart();
                    if (callback != null) {
                        callback.onLoginFailed();
                    }
                }
            });
        }
    }
    
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }
}
