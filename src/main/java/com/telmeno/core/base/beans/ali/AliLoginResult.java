package com.telmeno.core.base.beans.ali;

/**
 * 支付宝登录结果
 */
public class AliLoginResult {
}
