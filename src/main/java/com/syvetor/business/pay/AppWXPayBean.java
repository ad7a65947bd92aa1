/*
 * Seven public string fields of one payment request, set and read directly.
 */
package com.syvetor.business.pay;

public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
