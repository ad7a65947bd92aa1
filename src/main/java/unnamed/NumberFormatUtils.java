/*
 * Static helpers that check digit strings, turn a byte count into a scaled size string, format
 * prices, rates and scores with decoded patterns, find an array maximum and round to one decimal.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberFormatUtils {
    public static boolean isNumeric(String num){
        if(num == null){
            return false;
        }
        // Every char must pass Character.isDigit, so signs and decimal points give false, while an
        // empty string gives true.
        for (int k = 0; k < num.length(); ++k) {
            if(!Character.isDigit(num.charAt(k))){
                return false;
            }
        }
        return true;
    }

    /**
     * 格式化文件大小，B转化成更能看的大小单位。
     * @param fileSize 原始大小单位为b
     * @param scale 保留几位小数
     * @return 返回更方便查看大小单位
     */
    public static String formatSize(double fileSize, int scale){
        // Each step divides by 1024 and stops at the first unit below 1024. For example, 1536 with
        // scale 2 becomes 1.5 and returns "1.50" plus its decoded suffix. Below 1024 the raw
        // double is concatenated unrounded, as in 512.0.
        if(fileSize / 1024 < 1){
            return fileSize+ StringDecoder.decode(new byte[]{}, new byte[]{}) ;
        }
        fileSize = fileSize / 1024;
        if(fileSize / 1024 < 1){
            return new BigDecimal(Double.toString(fileSize)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        fileSize = fileSize / 1024;
        if(fileSize / 1024 < 1){
            return new BigDecimal(Double.toString(fileSize)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        fileSize = fileSize / 1024;
        if(fileSize / 1024 < 1){
            return new BigDecimal(Double.toString(fileSize)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }else {
            // Values of 1024 or more in the fourth unit land here and are divided once more, with
            // no upper bound.
            BigDecimal tbSize = new BigDecimal(fileSize / 1024);
            return tbSize.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 求出数组中的最大值。
     */
    public static int maxOf(int[] arr) {
        // The array needs at least one element, or arr[0] throws ArrayIndexOutOfBoundsException.
        int srcMax = arr[0];
        for (int num :
                arr) {
            if (num > srcMax) {
                srcMax = num;
            }
        }
        return srcMax;
    }

    public static String formatPrice(double price) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
    }

    public static String formatRate(double rate) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
    }

    public static String formatScore(double score) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), score);
    }

    /**
     * 保留一位小数，四舍五入
     */
    public static double roundToOneDecimal(double doubleValue) {
        // new BigDecimal(double) keeps the exact binary value, so 2.25 rounds to 2.3, while 0.15,
        // stored slightly below, rounds to 0.1.
        BigDecimal bigDecimal = new BigDecimal(doubleValue);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }


}
