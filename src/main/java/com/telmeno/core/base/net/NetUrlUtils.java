/*
 * Joins a host, a path and a sub path into one url, percent-encoding bytes a url can't carry.
 * Empty parts are skipped, and a null host counts as empty.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * 拼接服务接口地址
 */
public class NetUrlUtils {

    public static String getServiceHost() {
        return NetConfig.getBaseUrl();
    }

    /** 拼接地址；路径中 URL 不允许出现的字符（如 json 参数里的括号、引号）按 UTF-8 百分号编码 */
    public static String joinUrl(String host, String path, String subPath) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{path, subPath}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            part = encodeIllegal(part);
            // One slash is kept at each joint: "h/" + "/a" gives "h/a", "h" + "a" gives "h/a", and
            // a part starting with '?' is appended directly, so "h/a" + "?x=1" gives "h/a?x=1".
            boolean slashEnd = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean slashStart = part.charAt(0) == '/';
            if (slashEnd && slashStart) {
                sb.append(part.substring(1));
            } else if (!slashEnd && !slashStart && sb.length() > 0 && part.charAt(0) != '?') {
                sb.append('/').append(part);
            } else {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static String encodeIllegal(String part) {
        StringBuilder sb = new StringBuilder();
        for (byte b : part.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            // Each UTF-8 byte is kept when it is an ASCII letter, an ASCII digit or in ALLOWED,
            // else it is written as %XX: a space becomes %20 and é (bytes C3 A9) becomes %C3%A9.
            // '%' is allowed, so text that is already encoded is not encoded twice.
            if (c > 0x20 && c < 0x7f && ALLOWED.indexOf(c) >= 0 || Character.isLetterOrDigit(c) && c < 0x80) {
                sb.append((char) c);
            } else {
                sb.append('%').append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 0xf));
            }
        }
        return sb.toString();
    }

    private static final String ALLOWED = "-._~:/?#[]@!$&'()*+,;=%";
    private static final String HEX = "0123456789ABCDEF";
}
