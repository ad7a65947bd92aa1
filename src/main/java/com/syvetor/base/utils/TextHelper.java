/*
 * Provides static text helpers for TextViews and spans: hard-wrapping text to a view's width,
 * regex cleanup and matching, styled SpannableStringBuilders and number formatting. setTextWrapped
 * first runs cleanText, then inserts explicit newlines wherever the summed character widths exceed
 * the available width. The price and money formatters round with BigDecimal and then pass the
 * result through formatDoubleTrimmed. The count formatters scale large integers down into
 * formatted decimals. None of the methods share state.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
    /**
     * Passing 0 makes setTextWrapped measure the view itself to find the available width.
     */
    public static void setTextWithAutoWrap(TextView view, String text) {
        setTextWrapped(view, text, 0);
    }

    /**
     * i is the available width in pixels. A value of 0 asks for a measurement, and a resulting
     * width of 0 or less sets the raw text without wrapping.
     */
    public static void setTextWrapped(TextView view, String text, int i) {
        String replaceAll = cleanText(text);
        Paint paint = view.getPaint();
        if (i == 0) {
            view.setText(text);
            // Mode 0 is UNSPECIFIED, so the view is measured at its natural width for the raw
            // text, and the horizontal padding is then subtracted.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            view.measure(makeMeasureSpec, makeMeasureSpec);
            i = (view.getMeasuredWidth() - view.getPaddingLeft()) - view.getPaddingRight();
        }
        if (((int) ((float) i)) <= 0) {
            view.setText(text);
            return;
        }
        // Carriage returns are dropped so that CRLF text splits into the same lines as LF text.
        String[] split = replaceAll.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String str : split) {
            if (paint.measureText(str) <= ((float) i)) {
                sb.append(str);
            } else {
                float f2 = 0.0f;
                for (int i2 = 0; i2 != str.length(); i2++) {
                    char charAt = str.charAt(i2);
                    f2 = paint.measureText(String.valueOf(charAt)) + f2;
                    // A newline is inserted only if the builder does not already end in one. This
                    // way a single character wider than the available width is appended as it is,
                    // instead of triggering a newline on every retry and looping forever.
                    if (f2 > ((float) i) && sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
                        sb.append("\n");
                        // Stepping back re-measures the current character at the start of the new
                        // line, so its width counts toward that line. Example: with a width of 30
                        // and characters 10 wide, the fourth character pushes the total to 40, a
                        // newline is added, and that character starts the next line at 10.
                        i2--;
                        f2 = 0.0f;
                    } else {
                        sb.append(charAt);
                    }
                }
            }
            sb.append("\n");
        }
        // Every line received a trailing newline above. Because cleanText ends with trim, its
        // result never ends in a newline, so this always drops the last one; empty input therefore
        // yields "".
        if (!replaceAll.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        view.setText(sb.toString());
    }

    public static String cleanText(String str) {
        // The four replaceAll calls run in order, each on the previous one's output. Matches of
        // the final pattern are then removed and the result trimmed. A null argument throws
        // NullPointerException.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).replaceAll("").trim();
    }

    /**
     * 检查字符串是否符合指定的正则表达式模式。
     * @param input 要检查的字符串
     * @return 如果字符串符合模式，则返回 true；否则返回 false
     */
    public static boolean matchesPattern(String input) {
        // The pattern is compiled on every call, and matches() requires the whole input to match,
        // not just a substring.
        String patternText = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern pattern = Pattern.compile(patternText);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static String formatDoubleTrimmed(double d) {
        String valueOf = String.valueOf(d);
        // When the text ends with the decoded suffix, the value is cast to int, which drops any
        // fraction toward zero.
        return valueOf.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? String.valueOf((int) d) : valueOf;
    }

    public static SpannableStringBuilder createSizedText(CharSequence charSequence, int i) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(charSequence));
        // Text of length 0 or 1 gets no span. Flag 33 is SPAN_INCLUSIVE_INCLUSIVE, so text
        // inserted at either edge inherits the size, which is given in pixels.
        if (spannableStringBuilder.length() > 1) {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i), 0, charSequence.length(), 33);
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createDualSizedText(CharSequence charSequence, int i, CharSequence charSequence2, int i2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(charSequence)).append(SpannableString.valueOf(charSequence2));
        // The first size covers charSequence and the second covers everything appended after it.
        // If the combined length is 1 or less, neither size is applied.
        if (spannableStringBuilder.length() > 1) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(i);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(i2);
            spannableStringBuilder.setSpan(absoluteSizeSpan, 0, charSequence.length(), 33);
            spannableStringBuilder.setSpan(absoluteSizeSpan2, charSequence.length(), spannableStringBuilder.length(), 33);
        }
        return spannableStringBuilder;
    }

    /**
     * i is the split index and must lie within 0..length: characters before it get colour i2 and
     * the rest get colour i3. Example: "AB12" with i = 2 colours "AB" with i2 and "12" with i3.
     */
    public static SpannableStringBuilder createDualColorText(CharSequence charSequence, int i, int i2, int i3) {
        SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(charSequence);
        if (charSequence.length() > 1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(i2);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(i3);
            valueOf.setSpan(foregroundColorSpan, 0, i, 33);
            valueOf.setSpan(foregroundColorSpan2, i, charSequence.length(), 33);
        }
        return valueOf;
    }

    public static CharSequence createStrikethroughText(CharSequence charSequence, CharSequence charSequence2) {
        String str = charSequence + "" + charSequence2;
        // The strikethrough covers only the second part, from the first part's length to the end.
        // A combined length of 1 or less returns the plain String.
        if (str.length() <= 1) {
            return str;
        }
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new StrikethroughSpan(), charSequence.length(), str.length(), 33);
        return spannableString;
    }

    public static CharSequence formatPrice(double d) {
        // The negated test maps NaN to 0 as well as zero and negative values.
        if (!(d > 0.0d)) {
            d = 0.0d;
        }
        // Rounding mode 4 is HALF_UP, applied to the exact binary value of d. So 2.675, which is
        // stored slightly below that value, rounds to 2.67, while 2.5 stays 2.5.
        return formatDoubleTrimmed(new BigDecimal(d).setScale(2, 4).doubleValue());
    }

    public static CharSequence formatMoney(double d) {
        // Unlike formatPrice there is no clamping, so negative values keep their sign, and NaN or
        // infinite input makes the BigDecimal constructor throw.
        return formatDoubleTrimmed(new BigDecimal(d).setScale(2, 4).doubleValue());
    }

    public static String formatLargeNumber(String str) {
        try {
            int parseInt = Integer.parseInt(str);
            // Example: "2500000" formats 2.5 with the first decoded pattern, "25000" formats 2.5
            // with the second, and "9999" is returned unchanged. Non-numeric, null or out-of-range
            // input throws inside parseInt and yields "".
            if (parseInt >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(parseInt / 1000000.0d));
            }
            return parseInt >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(parseInt / 10000.0d)) : str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatTenThousand(String str) {
        try {
            int parseInt = Integer.parseInt(str);
            // Uses the same ten-thousand branch as formatLargeNumber but has no million tier, so
            // "3000000" formats 300.0.
            return parseInt >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(parseInt / 10000.0d)) : str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
