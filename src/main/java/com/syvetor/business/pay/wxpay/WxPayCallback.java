/*
 * Receives a payment result as a pair of an Integer and a String.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

public interface WxPayCallback {

    void onResult(Pair<Integer, String> result);
}
