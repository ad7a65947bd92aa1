/*
 * Carries one authorization result code, set by whoever builds the result through setResultCode.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信授权结果，0 为授权成功
 */
public class WxLoginResult {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
