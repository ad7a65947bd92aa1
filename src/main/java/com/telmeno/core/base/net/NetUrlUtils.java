package com.telmeno.core.base.net;

import android.text.TextUtils;

/**
 * 拼接服务接口地址
 */
public class NetUrlUtils {

    public static String getServiceHost() {
        return NetConfig.getBaseUrl();
    }

    public static String joinUrl(String host, String path, String subPath) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{path, subPath}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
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
}
