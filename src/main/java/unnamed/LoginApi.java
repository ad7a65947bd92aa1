/*
 * Starts a login tagged with a source string and reports its progress to the callback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/**
 * 带过程回调的登录
 */
public interface LoginApi {
    void loginWithCallback(String source, Context context, LoginCallback callback);
}
