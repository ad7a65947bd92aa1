/*
 * Formats and parses dates with SimpleDateFormat, each method building its own formatter from a
 * pattern that StringDecoder supplies. Current-time methods format new Date(), the server-time
 * methods format the millisecond value held by the ServerTime singleton, and the rest convert
 * given Date or long values. Two methods do plain millisecond arithmetic without any formatter.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统时间 工具类
 */
public class DateUtils {
    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getNowDateTime() {
        Date date = new Date();
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
        // across threads; it uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(date);
    }

    public static String getServerTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Formats ServerTime's millisecond value instead of the device clock, so the text follows
        // whatever time ServerTime holds.
        return formatter.format(ServerTime.getInstance().getTimeMillis());
    }

    public static String getServerDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(ServerTime.getInstance().getTimeMillis());
    }

    /**
     * 格式化日期
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return f.format(date);
    }

    /**
     * 格式化时间
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return f.format(date);
    }

    public static String getNowDate() {
        String dateString = "";
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        dateString = formatter.format(date);
        return dateString;
    }

    public static String getNowTime() {
        String dateString = "";
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        dateString = formatter.format(date);
        return dateString;
    }

    /**
     * 两个时间戳格式化后的结果是否相同
     */
    public static boolean isSameFormattedTime(long timeStamps, long timeStamps2) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One formatter renders both timestamps, so the result is true exactly when they fall in
        // the same unit the pattern shows; the pattern sets how fine the comparison is.
        String dateString = formatter.format(timeStamps);
        String dateString2 = formatter.format(timeStamps2);
        return dateString.equals(dateString2);
    }

    /**
     * 解析日期字符串
     *
     * @param strDate
     * @return
     */
    public static Date parseDate(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // parse with a ParsePosition returns null instead of throwing when the text does not
        // match, so callers must handle null.
        Date strtodate = format.parse(strDate, new ParsePosition(0));

        return strtodate;
    }

    public static long parseTimeMillis(String strDateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date strtodate = formatter.parse(strDateTime, new ParsePosition(0));

        // Unparsable text maps to 0, which cannot be told apart from the epoch itself.
        return strtodate == null ? 0 : strtodate.getTime();
    }

    public static String formatMillis(long time) {
        SimpleDateFormat format = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(new Date(time));
    }

    /**
     * 获得毫秒，当前小时分钟之数
     *
     * @param millis 毫秒
     * @return 小时分钟之后数字
     */
    public static String getMinuteOfHour(long millis) {
        // Works on raw epoch milliseconds with no time zone. Example: 90,061,000 ms (1 day, 1
        // hour, 1 minute, 1 second) leaves 3,661,000 after the day, 61,000 after the hour, and
        // 61,000 / 60,000 = 1, so "1".
        long afterDaySubMillis = millis % (1000 * 60 * 60 * 24);
        long afterHourSubMillis = afterDaySubMillis % (1000 * 60 * 60);
        long afterMinuteSubMillis = afterHourSubMillis / (1000 * 60);
        return afterMinuteSubMillis + "";
    }

    //计算两个时间之间差几天
    public static int daysBetween(Date date1, Date date2) {
        // Integer division truncates toward zero: 36 hours apart gives 1, and a date2 before date1
        // gives a negative count. The divisor 86,400,000 fits in an int.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

}
