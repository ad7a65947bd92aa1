/*
 * Holds extra statistics fields: a push extra string kept in a static field, and a helper that
 * adds the scene path's entrance and source to a URL as query parameters.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 统计的附加信息：推送带来的额外字段、页面地址上的场景来源
 */
public class StatisticsHelper {

    private static String pushExtra;

    public static void setPushExtra(String extra) {
        pushExtra = extra;
    }

    /** 在地址上追加场景来源参数；地址为空时原样返回 */
    public static String appendSceneAdPath(String url, SceneAdPath path) {
        // A blank URL or a null path returns the input as is, so neither is parsed nor
        // dereferenced.
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), path.getActivityEntrance())
                .appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), path.getActivitySource())
                .build().toString();
    }
}
