/*
 * Reports how an Alipay authorization ends: a result bean, a failure reason, or a cancel.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权回调
 */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean result);

    void onFailure(String reason);

    void onCancel();
}
