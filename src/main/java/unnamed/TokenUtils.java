/*
 * Converts an input string into a pair of small numbers and turns such a pair into a timestamped
 * hex token. encodeCode pairs the weight of the input's last character with a group number taken
 * from its last three hex characters. generateToken parses two integers from a code and scans the
 * 41 numbers of that group. It returns the current time in milliseconds followed by the first
 * number whose last hex digit has the requested weight.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 令牌工具类
 */
public class TokenUtils {
    public static String generateToken(String code) {
        String token = "";
        try {
            // A code that lacks two integer parts throws, and the method returns the empty string.
            String[] parts = code.split(StringDecoder.decode(new byte[]{-63}, new byte[]{-20, 48}));
            int checksum = Integer.parseInt(parts[0]);
            int groupIndex = Integer.parseInt(parts[1]);
            // Group 68 covers 2747 to 2787. Any 41 consecutive non-negative numbers contain all 16
            // last hex digits, so a checksum from 1 to 8 always finds a match, and any other
            // checksum returns the empty string.
            int start = (groupIndex - 1) * 41;
            int end = start + 41 - 1;
            for (int i = start; i <= end; i++) {
                String hex = Integer.toHexString(i);
                char lastChar = hex.charAt(hex.length() - 1);
                if (charWeight(lastChar) == checksum) {
                    return System.currentTimeMillis() + hex;
                }
            }
        } catch (Exception e) {
            return token;
        }
        return token;
    }

    public static String encodeCode(String input) {
        int last = lastCharValue(input);
        int tail = tailChecksum(input);
        return last + StringDecoder.decode(new byte[]{-58}, new byte[]{}) + tail;
    }

    public static int lastCharValue(String input) {
        if (!TextUtils.isEmpty(input) && input.length() >= 1) {
            char lastChar = input.charAt(input.length() - 1);
            return charWeight(lastChar);
        }
        // 777 lies outside charWeight's range of 1 to 8, so it never matches in generateToken.
        return 777;
    }

    public static int charWeight(char c) {
        int value = c;
        // Lower-case letters shift so that a becomes 10. Digits keep their char code, whose
        // remainder modulo 8 equals the digit's own, so 3 gives 4 and f gives 8.
        if (value >= 97) {
            value -= 87;
        }
        try {
            return 1 + (value % 8);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int tailChecksum(String input) {
        try {
            if (TextUtils.isEmpty(input) || input.length() < 3) {
                return 1;
            }
            char t1 = input.charAt(input.length() - 3);
            char t2 = input.charAt(input.length() - 2);
            char t3 = input.charAt(input.length() - 1);
            // Reads the last three characters as a hex number: for example, abc gives 2748, and
            // 2748/41+1 gives group 68. Hex input stays within groups 1 to 100.
            int val = hexDigitValue(t1) * 256 + hexDigitValue(t2) * 16 + hexDigitValue(t3);
            return (val / 41) + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int hexDigitValue(char c) {
        int value = c;
        // Digits 0 to 9 map to their own value because the code of 0, which is 48, is a multiple
        // of 16; upper-case letters are not shifted.
        if (value >= 97) {
            value -= 87;
        }
        try {
            return value % 16;
        } catch (Exception e) {
            return 1;
        }
    }
}
