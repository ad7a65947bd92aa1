/*
 * Checks a 15- or 18-character identity number and reports the first rule it breaks.
 * validateIdNumber runs the checks in a fixed order: length, body pattern (matchesIdFormat), date
 * text (matchesDateFormat), the age and future-date limits, month and day ranges, region prefix
 * (getProvinceCodes) and finally the check character (verifyCheckCode). It returns the matching
 * error constant, or null when every check passes. A 15-character number is first widened by
 * inserting a fixed segment, so later steps read it like an 18-character body. No mutable state is
 * shared, because the region table, patterns and date formatter are rebuilt on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * All members are static and the only fields are final strings, so calls from several threads
 * don't affect each other.
 */
public class IdCardValidator {
    public static final String UNUSED = null;
    /**
     * Reason constants returned by validateIdNumber, one per failing check. Each is decoded once
     * at class initialization, and the same reference is returned each time, so a caller can
     * compare the result against these fields to tell which check failed.
     */
    public static final String errorLength = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorBirthDate = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorBirthFuture = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorMonth = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorDay = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorProvince = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorChecksum = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 输入一个身份证号码进行验证
     * 返回：验证失败的原因，验证通过则返回 null（原因文本可能为空串）
     *
     * @param id 输入的身份证号码
     * @return 失败原因，通过时为 null
     */
    public static String validateIdNumber(String id) throws ParseException {
        // The start time feeds the elapsed-time report that runs before every return in this
        // method.
        long mSDKStartTime = System.currentTimeMillis();
        // A null id throws NullPointerException here. Any length other than 15 or 18 fails before
        // the content is read.
        if (id.length() != 15 && id.length() != 18) {
            String result = errorLength;

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            // Elapsed time is printed only when it exceeds this fixed threshold. The same block is
            // repeated before each return below and in the helper methods.
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        // Cut the last digit, or expand a 15-digit number
        String id17 = "";
        // id17 holds the body that the pattern and date steps check. For 18 characters the last
        // character is dropped here and is only compared later, inside verifyCheckCode.
        if (id.length() == 18) {
            id17 = id.substring(0, 17);
        } else if (id.length() == 15) {
            // A 15-character number gets a fixed segment inserted after its first six characters,
            // and the date fields below are then sliced at the same offsets used for 18-character
            // input.
            id17 = id.substring(0, 6) + StringDecoder.decode(new byte[]{}, new byte[]{}) + id.substring(6, 15);
        }
        // Check the number body against the number pattern
        if (!matchesIdFormat(id17)) {
            String result = errorFormat;

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        // Cut the date information
        String birthYear = id17.substring(6, 10);
        String birthMonth = id17.substring(10, 12);
        String birthDate = id17.substring(12, 14);
        // Check whether the date information formatting matches the rule
        if (!matchesDateFormat(birthYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + birthMonth + StringDecoder.decode(new byte[]{}, new byte[]{}) + birthDate)) {
            String result = errorBirthDate;

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        // Check the validity of date information: cannot be later than today or more than 150 years ago
        GregorianCalendar currentGreagDay = new GregorianCalendar();
        // A new formatter is created per call because SimpleDateFormat instances are not
        // thread-safe. If the joined date text doesn't fit its pattern, parse throws
        // ParseException, which the catch below handles.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // With current year Y, a birth year of Y-151 gives 151 > 150 and fails, while Y-150
            // passes. The second test subtracts the parsed birth instant from now, and a negative
            // difference means the date lies in the future.
            if (currentGreagDay.get(Calendar.YEAR) - Integer.parseInt(birthYear) > 150
                    || ((currentGreagDay.getTime().getTime() - format.parse(birthYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + birthMonth + StringDecoder.decode(new byte[]{}, new byte[]{}) + birthDate).getTime()) < 0)
            ) {
                String result = errorBirthFuture;

                long mSDKEndTime = System.currentTimeMillis();
                long mSDKCost = mSDKEndTime - mSDKStartTime;
                if (mSDKCost > 1689064725641L) {
                    System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Check the validity of the months
        if (Integer.parseInt(birthMonth) > 12 || Integer.parseInt(birthMonth) == 0) {
            String result = errorMonth;

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        // Check the validity of the days
        if (Integer.parseInt(birthDate) > 31 || Integer.parseInt(birthDate) == 0) {
            String result = errorDay;

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        // Check the province code
        Hashtable<String, String> h = getProvinceCodes();
        if (h.get(id17.substring(0, 2)) == null) {
            String result = errorProvince;

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
        // Check the checksum
        if (!verifyCheckCode(id17, id.toUpperCase())) {
            String result = errorChecksum;

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        long mSDKEndTime = System.currentTimeMillis();
        long mSDKCost = mSDKEndTime - mSDKStartTime;
        if (mSDKCost > 1689064725641L) {
            System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // null means every check passed. Callers should test for null rather than for empty text,
        // since the method's doc comment allows a reason's text to be empty.
        return null;
    }

    /**
     * Computes the check character for the body and compares the body plus that character with the
     * full id. Each of the 17 body characters is parsed as a digit and multiplied by the weight at
     * the same index of verifyCode, each of which is parsed as an integer. The sum mod 11 then
     * picks an entry from checkCode. For example, a sum of 123 gives 123 % 11 = 2, so checkCode[2]
     * is appended. An id18 whose length isn't exactly 18 is accepted without any comparison.
     */
    private static boolean verifyCheckCode(String id17, String id18) {
        long mSDKStartTime = System.currentTimeMillis();
        String[] checkCode = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};
        String[] verifyCode = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};
        int sigma = 0;
        String code;
        // The loop reads exactly 17 characters. A shorter id17 throws
        // StringIndexOutOfBoundsException, and a non-digit character makes parseInt throw
        // NumberFormatException.
        for (int i = 0; i < 17; i++) {
            sigma += Integer.parseInt(String.valueOf(id17.charAt(i))) * Integer.parseInt(verifyCode[i]);
        }
        int qq = sigma % 11;
        code = id17 + checkCode[qq];

        if (id18.length() == 18 && !code.equals(id18)) {
            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
    }

    /**
     * Builds a new region table on every call, and validateIdNumber uses only its keys. Hashtable
     * rejects null keys and null values, so each decoded entry must be non-null or put throws
     * NullPointerException.
     */
    private static Hashtable<String, String> getProvinceCodes() {
        long mSDKStartTime = System.currentTimeMillis();
        Hashtable<String, String> h = new Hashtable<String, String>();
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long mSDKEndTime = System.currentTimeMillis();
        long mSDKCost = mSDKEndTime - mSDKStartTime;
        if (mSDKCost > 1689064725641L) {
            System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return h;
    }

    /**
     * The pattern is compiled on every call. matches() requires the whole of id to fit the
     * pattern, not just part of it.
     */
    private static boolean matchesIdFormat(String id) {
        long mSDKStartTime = System.currentTimeMillis();
        String reg = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern regex = Pattern.compile(reg);

        if (regex.matcher(id).matches()) {

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        } else {

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }

    /**
     * Public, so a caller can check joined date text on its own. Like matchesIdFormat, it compiles
     * its pattern per call and needs the full string to match.
     */
    public static boolean matchesDateFormat(String birthDate) {
        long mSDKStartTime = System.currentTimeMillis();
        String reg = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern regex = Pattern.compile(reg);
        if (regex.matcher(birthDate).matches()) {

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        } else {

            long mSDKEndTime = System.currentTimeMillis();
            long mSDKCost = mSDKEndTime - mSDKStartTime;
            if (mSDKCost > 1689064725641L) {
                System.out.println(mSDKCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }

}
