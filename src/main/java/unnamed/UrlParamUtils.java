/*
 * Merges a map of query parameters into a URL. appendParams splits the map in two. Keys whose
 * value in the original URL is missing or empty are appended through Uri.Builder. Keys that
 * already have a value are rewritten in place by replaceQueryParam, a regex replacement on the raw
 * URL string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlParamUtils {

    public static String appendParams(String originUrl, Map<String, String> allParamsMap) {
        long elapsedTime = System.currentTimeMillis();
        Uri parse = Uri.parse(originUrl);
        Map<String, String> needAppendMap = new HashMap<>();
        Set<Map.Entry<String, String>> entrySet = allParamsMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            // An empty value counts as absent, so a key present as "key=" gets a second copy
            // appended instead of being replaced.
            if (TextUtils.isEmpty(parse.getQueryParameter(key))) {
                needAppendMap.put(key, entry.getValue());
            } else {
                // Each replacement works on the string built so far, while the presence check
                // keeps using the URL parsed at the start.
                originUrl = replaceQueryParam(originUrl, key, entry.getValue());
            }
        }
        if (needAppendMap.size() > 0) {
            // The string is parsed again because replacements may have changed it;
            // appendQueryParameter encodes both keys and values.
            Uri.Builder builder = Uri.parse(originUrl).buildUpon();
            Set<Map.Entry<String, String>> needAppendEntries = needAppendMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = needAppendEntries.iterator();
            // HashMap order is unspecified, so the appended parameters can appear in any order.
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            originUrl = builder.toString();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originUrl;
    }

    // Replaces the value of a query parameter already present in the URL, encoded as appended ones are.
    private static String replaceQueryParam(String url, String param, String newVal) {
        long elapsedTime = System.currentTimeMillis();
        // A null or empty url or param leaves the url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            // Only the new value is URI-encoded; param goes into both the pattern and the
            // replacement as given.
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{}), param + StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(newVal));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
