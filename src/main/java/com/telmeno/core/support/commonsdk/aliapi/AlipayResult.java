/*
 * Parses the map returned by an Alipay auth call: resultStatus is copied, and result is split on &
 * into key=value pairs from which three fields are kept.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 SDK 授权结果：resultStatus、memo 与 result；result 为 & 连接的键值串，
 * 取其中的 result_code、auth_code、user_id
 */
public class AlipayResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    public AlipayResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map or an empty result leaves the fields null, so the getters return null instead
        // of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without = are skipped; splitting at the first = keeps any later = inside the
            // value.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets, a value wrapped in double quotes loses them, so "abc" becomes
            // abc; a lone quote character is kept as is.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
