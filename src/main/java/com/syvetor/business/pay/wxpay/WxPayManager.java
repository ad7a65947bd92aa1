/*
 * One eagerly built instance holding a single callback. Setting a callback replaces the old one,
 * and getCallback returns null until one is set.
 */
package com.syvetor.business.pay.wxpay;

public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayCallback callback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
