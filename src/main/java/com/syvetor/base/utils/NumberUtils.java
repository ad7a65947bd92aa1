/*
 * Small numeric helpers: a digit check, byte-size formatting that climbs units by 1024, the
 * largest value of an int array, fixed patterns through String.format, and rounding to one decimal
 * with BigDecimal half-up rules.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

/**
 * 数字工具
 */
public class NumberUtils {


    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Character.isDigit rejects signs and decimal points, so "-1" and "1.5" give false, while
        // an empty string passes because the loop never runs.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 将文件大小的表示形式由Byte变成KB,MB
     *
     * @param fileSize
     * @param scaleNum 保留小数点位数
     * @return
     */
    public static String formatFileSize(double fileSize, int scaleNum) {
        // Each step divides by 1024 and stops at the first unit below 1024. Example: 1536 gives kb
        // 1.5 and mb below 1, so with scaleNum 1 the text is "1.5" plus the suffix from
        // StringDecoder; below 1024 the raw double, such as "512.0", is returned unrounded.
        double kb = fileSize / 1024f;
        if (kb < 1) {
            return fileSize + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb / 1024f;
        if (mb < 1) {
            // Double.toString gives the shortest decimal form, so BigDecimal starts from 1.5
            // rather than from the full binary expansion of the double.
            BigDecimal fileSizeKB = new BigDecimal(Double.toString(kb));
            return fileSizeKB.setScale(scaleNum, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gb = mb / 1024f;
        if (gb < 1) {
            BigDecimal fileSizeMB = new BigDecimal(Double.toString(mb));
            return fileSizeMB.setScale(scaleNum, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tb = gb / 1024f;
        if (tb < 1) {
            BigDecimal fileSizeGB = new BigDecimal(Double.toString(gb));
            return fileSizeGB.setScale(scaleNum, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BigDecimal fileSizeTB = new BigDecimal(tb);
        return fileSizeTB.setScale(scaleNum, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static int max(int[] allTimes) {
        // Seeds with the first element, so a null or empty array throws instead of returning a
        // value.
        int max = allTimes[0];
        for (int i : allTimes) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    public static String formatNumber(double value) {
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatAmount(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatValue(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 取一位小数（采用四舍五入）
     */
    public static double roundToOneDecimal(double f) {
        // new BigDecimal(double) keeps the exact binary value, so 0.25 rounds to 0.3 but 0.15,
        // stored just below 0.15, rounds to 0.1.
        BigDecimal b = new BigDecimal(f);
        double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

}
