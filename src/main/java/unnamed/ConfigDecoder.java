/*
 * Turns a JSON object whose values are RSA-encrypted strings into a map from each key to a list of
 * fields. parseConfigs walks the keys and decrypts each value with the constant private key
 * through decrypt. It then hands the decrypted JSON to parseEntry, which reads four named fields
 * in a fixed order. reportConfig does the same decryption only in debug mode and logs the whole
 * decrypted object instead of returning anything. Parse failures print a stack trace and fall back
 * to empty results rather than propagating.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDecoder {

    /**
     * The key that decrypt passes to RSAUtils.decryptByPrivate for every value, produced once when
     * the class loads.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解密并解析配置
     */
    public static Map<String, List<String>> parseConfigs(String configJson) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> result = new HashMap<>();
        // Null or empty input gives an empty map, never null.
        if(TextUtils.isEmpty(configJson)) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time > 1689064725278L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Within this block only the top-level JSONObject constructor throws JSONException, so a
        // malformed configJson yields an empty map. parseEntry catches its own errors.
        try {
            JSONObject jo = new JSONObject(configJson);
            Iterator<String> iterator = jo.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                // optString gives an empty string for a missing value and the string form for a
                // non-string value.
                String valueStr = jo.optString(key);
                // Every key is kept, even when its value is empty or decrypts to nothing. For
                // example, {"a":""} becomes {a=[]} rather than dropping "a".
                List<String> values = new ArrayList<>();
                if(!TextUtils.isEmpty(valueStr)) {
                    String value = decrypt(valueStr);
                    if(!TextUtils.isEmpty(value)) {
                        values.addAll(parseEntry(value));
                    }
                }
                result.put(key , values);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725278L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * 使用私钥进行RSA解密
     */
    public static String decrypt(String source) {
        long startTime = System.currentTimeMillis();
        String result = RSAUtils.decryptByPrivate(source, privateKey);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725278L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 从单条配置中按顺序取出四个字段的值
     */
    private static List<String> parseEntry(String entryStr) {
        // The list holds exactly four entries when entryStr parses, because absent fields default
        // to "" and positions stay fixed. It holds none when parsing fails, since the exception
        // comes before any add.
        long startTime = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(entryStr);
            String firstValue =
                    jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondValue = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdValue = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthValue = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The order of these adds defines each field's index, which callers rely on.
            list.add(firstValue);
            list.add(secondValue);
            list.add(thirdValue);
            list.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725278L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 调试模式下解密全部配置并打印日志
     */
    public static void reportConfig(String source) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode the method does nothing except time itself.
        if(AdConfig.isDebugMode()) {
            String config = "";
            if(!TextUtils.isEmpty(source)) {
                JSONObject configObj;
                try {
                    configObj = new JSONObject(source);
                    Iterator<String> iterator = configObj.keys();
                    while(iterator.hasNext()) {
                        String key = iterator.next();
                        String valueStr = configObj.optString(key);
                        if(!TextUtils.isEmpty(valueStr)) {
                            String value = decrypt(valueStr);
                            // Each encrypted value is replaced in place by its decrypted JSON
                            // object, so the logged text shows plaintext entries under their
                            // original keys.
                            JSONObject entryObj = new JSONObject(value);
                            configObj.put(key, entryObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If any entry fails to parse, the entries already decrypted are discarded,
                    // and the log shows an empty object, "{}".
                    configObj = new JSONObject();
                }
                config = configObj.toString();
            } else {
                // Empty input is reported as a warning, and the method returns early without the
                // info log.
                Logger.warn(null, 
StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if(time > 1689064725278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Logger.info(null, 
StringDecoder.decode(new byte[]{}, new byte[]{}) + config);

        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725278L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
