/*
 * Formats dates and millisecond timestamps through SimpleDateFormat instances cached per pattern
 * and locale, and compares times against one fixed date parsed from a decoded string. Every public
 * formatter goes through getFormatter, which gives each thread its own formatter from a shared map
 * of ThreadLocals, so no two threads use the same formatter object. A null or empty pattern falls
 * back to defaultPattern. A formatter that cannot be built yields an empty string, and an
 * unparseable fixed date yields false. Most methods also measure their own run time and print it
 * with a decoded suffix when it exceeds a fixed threshold constant.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

/**
 * 有关日期的一些方法
 */
public class DateUtils {
    public final static String nullDateText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback used whenever a caller passes a null or empty pattern, and the pattern the fixed
     * date is parsed with.
     */
    public final static String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 按格式缓存，每个线程各有一个格式化器
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized because formatCache is a plain HashMap shared by all threads. The key is the
     * pattern concatenated with the locale, so yyyy-MM-dd with Locale.US gives the key
     * yyyy-MM-dden_US. A null locale gives a key ending in null, which is separate from the
     * default locale's key even though both build the same format.
     */
    private static synchronized SimpleDateFormat getFormatter(final String pattern, final Locale locale) {
        long t = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern + locale);
        if (threadLocal == null) {
            // The anonymous ThreadLocal captures pattern and locale, and initialValue runs once
            // per thread on its first get. A cached entry therefore still builds a fresh formatter
            // the first time another thread asks for it.
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long inn = System.currentTimeMillis();
                    SimpleDateFormat ans =  createFormat();
                    if (System.currentTimeMillis() - inn > 1689064725491l) {
                        System.out.println(System.currentTimeMillis() - inn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ans;
                }

                protected SimpleDateFormat createFormat() {
                    long t = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        // A null locale falls back to the device default. A pattern that
                        // SimpleDateFormat rejects throws here, the exception is swallowed, and
                        // null is returned.
                        simpleDateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception ex) {
                    }
                    if (System.currentTimeMillis() - t > 1689064725491l) {
                        System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };

            // This get also builds the current thread's formatter. Only a non-null result is
            // cached, so a rejected pattern gets a new ThreadLocal on every call and keeps
            // returning null.
            if (threadLocal.get() != null) {
                formatCache.put(pattern + locale, threadLocal);
            }
        }
        SimpleDateFormat simpleDateFormat = threadLocal.get();
        // Same check as in every method: elapsed milliseconds are printed only when they exceed
        // the fixed threshold constant.
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * Uses the default locale. The long is boxed and passed to Format.format(Object), which
     * DateFormat accepts as a Number of milliseconds, so 0 with pattern yyyy gives 1970 in a UTC
     * zone. Returns an empty string when no formatter can be built or format throws
     * IllegalArgumentException.
     */
    public static String formatMillis(long timeMillis, String pattern) {
        long t = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = getFormatter(TextUtils.isEmpty(pattern) ? defaultPattern : pattern, Locale.getDefault());
        if (simpleDateFormat == null) {
            if (System.currentTimeMillis() - t > 1689064725491l) {
                System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        String ans = "";
        try {
            ans = simpleDateFormat.format(timeMillis);
        } catch (IllegalArgumentException ex) {
        }
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ans;
    }

    /**
     * Entry point of the chain formatDate, formatDateWithPattern, formatDateFull, using
     * defaultPattern and the default locale.
     */
    public static String formatDate(Date date) {
        long t = System.currentTimeMillis();
        String s = formatDateWithPattern(date, defaultPattern);
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        long t = System.currentTimeMillis();
        String s = formatDateFull(date, pattern, Locale.getDefault());
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * A null locale is passed through to createFormat, which falls back to the default locale.
     */
    public static String formatDateInLocale(Date date, Locale locale) {
        long t = System.currentTimeMillis();
        String s = formatDateFull(date, defaultPattern, locale);
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Common end point of the Date formatters. It returns the same empty-string results as
     * formatMillis and catches only IllegalArgumentException around format.
     */
    public static String formatDateFull(Date date, String pattern, Locale locale) {
        long t = System.currentTimeMillis();
        pattern = TextUtils.isEmpty(pattern) ? defaultPattern : pattern;

        String result = "";
        SimpleDateFormat formatter = getFormatter(pattern, locale);
        if (formatter == null) {
            if (System.currentTimeMillis() - t > 1689064725491l) {
                System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            result = formatter.format(date);
        } catch (IllegalArgumentException ex) {
        }
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断给定日期是否在固定日期之后
     */
    public static boolean isAfterFixedDate(Date date) {
        long t = System.currentTimeMillis();
        try {
            // The decoded string must match defaultPattern; a ParseException skips to the false
            // return below.
            SimpleDateFormat dft = getFormatter(defaultPattern, Locale.getDefault());
            Date fixedDate = dft.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // after is strict, so a date equal to the fixed date returns false.
            boolean ans = date.after(fixedDate);
            if (System.currentTimeMillis() - t > 1689064725491l) {
                System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ans;
        } catch (ParseException ignored) {
        }
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 固定日期早于给定时间时返回 true
     */
    public static boolean isBeforeFixedDate(long currentTime) {
        long t = System.currentTimeMillis();
        try {
            SimpleDateFormat df = getFormatter(defaultPattern, Locale.getDefault());
            Date fixedDate = df.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null parse result also yields false instead of being compared.
            if (fixedDate == null) {
                if (System.currentTimeMillis() - t > 1689064725491l) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Strict comparison in milliseconds: a currentTime equal to the fixed date's millis
            // gives false, and one millisecond later gives true.
            boolean ans = fixedDate.getTime() < currentTime;
            if (System.currentTimeMillis() - t > 1689064725491l) {
                System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ans;
        } catch (ParseException ignored) {
        }
        if (System.currentTimeMillis() - t > 1689064725491l) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
