/*
 * Drives WeChat sign-in and sign-out through the UMeng share SDK and turns its listener callbacks
 * into EventListener2 calls. Login fetches the platform profile and copies eleven fields from the
 * result map into a UserProfile delivered by setCallback; an error becomes onEvent with a message,
 * and a user cancel becomes onStart. Logout deletes the stored authorization and reports
 * completion as setCallback with a null profile. Each SDK callback checks that the listener is
 * non-null before using it, except the SDK's own onStart, which does nothing.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 微信授权辅助类
 */
public class WeixinAuthHelper {
    
    /**
     * 微信登录
     * @param activity 触发登录的页面
     * @param listener 登录结果回调
     */
    public static void loginWeixin(Activity activity, EventListener2 listener) {
        // UMShareAPI.get returns the SDK entry point for the activity's context.
        UMShareAPI umAuth = UMShareAPI.get(activity);
        
        // getPlatformInfo authorizes with WeChat when needed and hands the user's profile map to
        // onComplete.
        umAuth.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
            
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The null check comes before data is read, so without a listener the result is
                // dropped.
                if (listener == null) {
                    return;
                }
                
                // Each field is copied by key; a key missing from the map leaves that field null.
                UserProfile profile = new UserProfile();
                profile.a = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.b = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.c = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.d = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.e = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.f = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.g = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.h = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.i = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.j = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                profile.k = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                listener.setCallback(profile);
            }
            
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable error) {
                if (listener != null) {
                    // The message joins a prefix, the SDK action code and the error's message,
                    // with an empty string when error is null.
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : "");
                    listener.onEvent(message);
                }
            }
            
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    // A cancel is reported through onStart, which LoginManager's wrapper treats as
                    // a failed login.
                    listener.onStart();
                }
            }
        });
    }
    
    /**
     * 微信登出（删除授权）
     * @param activity 触发登出的页面
     * @param listener 登出结果回调
     */
    public static void logoutWeixin(Activity activity, EventListener2 listener) {
        UMShareAPI umAuth = UMShareAPI.get(activity);
        
        // deleteOauth removes the WeChat authorization the SDK holds for this app.
        umAuth.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
            
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) {
                    // A null profile signals that logout completed.
                    listener.setCallback((UserProfile) null);
                }
            }
            
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable error) {
                if (listener != null) {
                    // Unlike the login error, this message carries no action code or cause.
                    listener.onEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }
}
