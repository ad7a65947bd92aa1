/*
 * Starts Alipay authorization or logout for a context and reports the result to the given
 * callback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/**
 * 支付宝授权
 */
public interface AlipayLoginApi {
    void authorizeAlipay(Context context, AlipayAuthCallback callback);

    void logoutAlipay(Context context, AlipayAuthCallback callback);
}
