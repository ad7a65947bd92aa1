/*
 * Turns a raw map of payment result entries into three string fields by matching each map key
 * against three decoded key constants. The fields are filled once in the constructor and are only
 * read afterwards, through the getters and toString.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 支付结果
 *
 */
public class PayResult {
    private String result;
    private String memo;
    private String resultStatus;

    /**
     * A null map leaves all three fields null. A key that matches none of the constants is
     * skipped, and a field whose key is absent also stays null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})+resultStatus+StringDecoder.decode(new byte[]{}, new byte[]{})+ memo
                +StringDecoder.decode(new byte[]{}, new byte[]{})+ result +StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

}
