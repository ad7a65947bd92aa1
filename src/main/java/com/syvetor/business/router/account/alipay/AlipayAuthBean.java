/*
 * Holds the two strings from an Alipay authorization, set together by the constructor and kept as
 * public mutable fields.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权结果：授权码（作 openId 提交）与支付宝用户 id
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
