/*
 * Implements the account service by keeping a token, an application context and an activity
 * channel, and handing login, user lookup and user-info fetching to the UserManager singleton.
 * init must run before getToken, because the token fallback reads preferences through the stored
 * application context. The token is cached in memory once it is read or set, while user data is
 * always read fresh from UserManager.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.SpStore;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private String token;
    private Context appContext;
    private String activityChannel;

    @Override
    public void init(Context context) {
        // Keeps the application context rather than the caller's, so a passed-in Activity is not
        // held for the life of the service.
        appContext = context.getApplicationContext();
    }

    @Override
    public String getToken() {
        // A null or empty cached token triggers a preferences read on each call; if the stored
        // value is also empty, the default "" is cached and returned, and the next call reads
        // again.
        if (TextUtils.isEmpty(token)) {
            this.token = SpStore.getInstance(appContext).getString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
        // Besides being cached, the token is handed to UserManager.saveUserId.
        UserManager.getInstance().saveUserId(token);
    }

    @Override
    public void login(Context context, EventListener2 onResponseListener) {
        UserManager.getInstance().authorizeWeixin(context, onResponseListener);
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthCallback listener) {
        UserManager.getInstance().authorizeAlipay(context, listener);
    }

    @Override
    public String getUserId() {
        UserAccountInfo accountInfo = UserManager.getInstance().getUserInfo();
        if (accountInfo != null && accountInfo.userId != null) {
            return accountInfo.userId;
        }
        return null;
    }

    @Override
    public void logout() {
        // Logout only calls setCallback(null), which asks UserManager to fetch user info with no
        // callback; the cached token is not cleared here.
        setCallback(null);
    }

    @Override
    public void setCallback(UserInfoCallback callback) {
        UserManager.getInstance().fetchUserInfo(callback);
    }

    @Override
    public UserAccountInfo getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }

    @Override
    public String getChannel() {
        return activityChannel;
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    @Override
    public String getLoginChannel() {
        // Returns the same field as getChannel, set through setActivityChannel.
        return activityChannel;
    }

    @Override
    public String getPrefetchInfo() {
        // Serializes whatever user info UserManager currently holds with fastjson.
        return JSON.toJSONString(getUserInfo());
    }
}
