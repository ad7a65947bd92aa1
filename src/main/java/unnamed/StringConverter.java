/*
 * Static helper that passes a message through TextReplacer.replaceInText and returns the replaced
 * text unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 字符串转化类.
 * **/
public class StringConverter {

    public static String convert(String msg){
        long currentTimeMillis = System.currentTimeMillis();
        String result = TextReplacer.replaceInText(msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
