package com.telmeno.core.privacyAgreement;

/**
 * 隐私协议弹窗回调
 */
public abstract class PrivacyAgreementCallback {
    /**
     * 弹窗上的用户动作：0 弹出，1 同意，2 拒绝
     */
    public abstract void onAction(int action);

    /** 已同意，可以继续 */
    public abstract void onAgreed();
}
