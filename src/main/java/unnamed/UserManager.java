/*
 * Keeps the signed-in user's account record: it fetches the record from the server, holds it in
 * memory, stores it in SpStore as JSON, and passes the user id to analytics and push. Server
 * responses and errors reach the caller on the main thread, and the authorize methods relay WeChat
 * and Alipay outcomes from LoginManager to the caller's listener. userInfo is loaded lazily from
 * storage by getUserInfo and replaced by each fetched record. The instance is built with
 * double-checked locking and can be dropped with reset, after which the next getInstance builds a
 * new one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.net.SessionStore;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 用户管理器
 */
public class UserManager {
    
    /**
     * volatile, so the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile UserManager instance;
    /**
     * Cached account record, null until getUserInfo loads one or a fetch stores one.
     */
    private UserAccountInfo userInfo;
    /**
     * Resolved once when the instance is built; an instance built after reset resolves it again.
     */
    private final IPushService pushService = ServiceRouter.getInstance().getPushService();
    
    private UserManager() {}
    
    public static UserManager getInstance() {
        // The unlocked first check avoids locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Locks UserManager.class, the same lock getInstance uses, so a reset cannot interleave with
     * creation; code holding the old instance keeps using it.
     */
    public static synchronized void reset() {
        instance = null;
    }
    
    /**
     * 获取用户信息
     */
    public void fetchUserInfo(UserInfoCallback callback) {
        // Only exceptions thrown while sending land here, and this failure is reported on the
        // calling thread rather than posted to the main thread.
        try {
            ApiRequester.getInstance().sendRequest(
                    response -> handleUserInfoResponse(callback, response),
                    error -> notifyUserInfoError(callback, error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 处理用户信息响应
     */
    private void handleUserInfoResponse(UserInfoCallback callback, JSONObject response) {
        // The record arrives as a JSON string inside the response; a missing key gives an empty
        // string, which fastjson parses to null, so info can be null.
        UserAccountInfo info = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                UserAccountInfo.class
        );
        
        if (info != null) {
            saveUserInfo(info);
        }
        // The session store is cleared after every response, whether or not a record was parsed.
        SessionStore.getInstance().clear();
        
        if (callback != null) {
            // The callback runs on the main thread and may receive a null record.
            MainThreadPoster.runOnMain(() -> notifyUserInfo(callback, info), false);
        }
    }
    
    /**
     * 通知用户信息
     */
    private static void notifyUserInfo(UserInfoCallback callback, UserAccountInfo info) {
        callback.onSuccess(info);
    }
    
    /**
     * 通知错误信息
     */
    private static void notifyUserInfoError(UserInfoCallback callback, VolleyError error) {
        if (callback != null) {
            // Errors are posted to the main thread too; the reason is the Volley message and may
            // be null.
            MainThreadPoster.runOnMain(() -> deliverError(callback, error), false);
        }
    }
    
    /**
     * 传递错误信息
     */
    private static void deliverError(UserInfoCallback callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }
    
    /**
     * 微信授权登录
     */
    public void authorizeWeixin(Context context, EventListener2 listener) {
        // Each of the three events is forwarded unchanged to listener, which is called without a
        // null check.
        LoginManager.getInstance().loginWeixin(context, new EventListener2() {
            @Override
            public void setCallback(UserProfile profile) {
                listener.setCallback(profile);
            }
            
            @Override
            public void onEvent(String message) {
                listener.onEvent(message);
            }
            
            @Override
            public void onStart() {
                listener.onStart();
            }
        });
    }
    
    /**
     * 支付宝授权登录
     */
    public void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        // Every forwarded outcome calls callback without a null check.
        LoginManager.getInstance().authorizeAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean result) {
                callback.onSuccess(result);
            }
            
            @Override
            public void onFailure(String reason) {
                callback.onFailure(reason);
            }
            
            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
    
    /**
     * 清除缓存
     */
    private void clearCaches() {
        SensorsAnalyticsHelper.initPlaceholder();
        AdConfig.getParams().setUserId("");
    }
    
    /**
     * 恢复缓存ID
     */
    public void restoreCachedId() {
        // Reads the stored id; when it is absent or empty, it is read once more after 2000 ms on
        // the main thread, and onCachedValue receives that second value even if it is still null.
        try {
            String cached = SpStore.getInstance(SystemHelper.getApplication())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            
            if (TextUtils.isEmpty(cached)) {
                MainThreadPoster.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String id = SpStore.getInstance(SystemHelper.getApplication())
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        onCachedValue(id);
                    }
                }, 2000L);
            } else {
                onCachedValue(cached);
            }
        } catch (Exception e) {
            // An exception from the first read is only printed, and onCachedValue is not called.
            e.printStackTrace();
        }
    }
    
    /**
     * 缓存值回调
     */
    public void onCachedValue(String value) {
    }
    
    /**
     * 保存用户ID
     */
    public void saveUserId(String userId) {
        // A null id is ignored, but an empty id still overwrites the stored value below.
        if (userId == null) {
            return;
        }
        
        // The previous id comes from the account service, not from this store.
        String previousId = ServiceRouter.getInstance().getAccountService().getUserId();
        
        // 处理用户ID变化
        if (!TextUtils.isEmpty(userId) && !userId.equals(previousId)) {
            // The analytics event is tracked only for a non-empty id that differs from the account
            // service's id, e.g. previous u1 and new u2 tracks one event, while new u1 tracks
            // none.
            try {
                JSONObject event = new JSONObject();
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        event
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // 保存新ID
        SpStore store = SpStore.getInstance(SystemHelper.getApplication());
        // Written under a fixed key whether or not the id changed.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        store.commit2();
    }
    
    /**
     * 获取用户信息
     */
    public UserAccountInfo getUserInfo() {
        SpStore store = SpStore.getInstance(SystemHelper.getApplication());
        // Storage is read only while the cache is null; when nothing is stored the parse yields
        // null and the next call reads storage again.
        if (userInfo == null) {
            userInfo = JSON.parseObject(
                    store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + UserAccountInfo.class.getName(), (String) null),
                    UserAccountInfo.class
            );
        }
        return userInfo;
    }
    
    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserAccountInfo info) {
        // The cache is updated first, so getUserInfo returns the new record without reading
        // storage.
        userInfo = info;
        // 保存用户ID到SensorsAnalytics
        SensorsAnalyticsHelper.setUserIdentity(info.userId);
        
        // 持久化存储
        SpStore store = SpStore.getInstance(SystemHelper.getApplication());
        // Serialized with fastjson, so getUserInfo can parse it back into the same class.
        String json = JSON.toJSON(info).toString();
        // the hidden keys are all alike: the record is kept under its key and its type
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + UserAccountInfo.class.getName(), json);
        // Push info is refreshed last, on a worker thread, after the record is cached and written.
        store.apply();
        
        // 异步更新推送信息
        MainThreadPoster.postToWorker(pushService::updatePushInfo);
    }
}
