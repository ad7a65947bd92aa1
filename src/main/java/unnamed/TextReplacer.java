/*
 * Replaces placeholders in display text with a channel value or the app's label, and maps numeric
 * codes to fixed messages. resolveChannel works out the channel once from AdConfig and stores it
 * in the public static cachedChannel. replaceTextInView and replaceInText pass that channel to
 * String.replaceAll with a decoded regular expression. replacePackageInText likewise caches the
 * app label on first use. mapCodeToText and isCode14000Range sort integers into ranges, the first
 * taking its argument and the second taking the AdConfig channel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class TextReplacer {

    /**
     * A regular expression rather than a literal, since it is passed to replaceAll; each match is
     * replaced by the resolved channel.
     */
    public static final String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Regular expression whose matches replacePackageInText replaces with the app label.
     */
    public static final String packagePattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Replacement messages for mapCodeToText, one per code range. They are public and not final,
     * so assigning to them changes later results.
     */
    public static String range15100Text = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String range14000Text = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String range15000Text = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String range0Text = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String range17400Text = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Once it is non-empty it is returned as it stands, so later AdConfig changes are not seen.
     * Setting it to null or empty makes the next resolveChannel call recompute it.
     */
    public static String cachedChannel;
    /**
     * App label cached by the first replacePackageInText call that has a context.
     */
    private static String cachedPackageKey;

    public static void replaceTextInView(TextView textView) {
        long elapsedTime = System.currentTimeMillis();
        if (textView == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725413L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence currentText = textView.getText();
        // Only plain String text is rewritten; a Spanned or other CharSequence is left untouched,
        // styling included.
        if (currentText instanceof String) {
            // replaceAll reads the channel as a replacement string, so any $ or backslash in it
            // acts as a group reference or escape.
            textView.setText(((String) currentText).replaceAll(pattern, resolveChannel()));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725413L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replaceInText(String currentText) {
        long elapsedTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(currentText)) {
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725413L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null and empty input come back unchanged, so a null argument returns null.
            return currentText;
        }
        String replaceAll = currentText.replaceAll(pattern, resolveChannel());

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725413L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceAll;
    }

    public static String resolveChannel() {
        long elapsedTime = System.currentTimeMillis();
        // A cached value is returned first; an empty cache falls through to recomputing.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String currentText = cachedChannel;
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725413L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return currentText;
        }
        String normalChannel = AdConfig.getChannel();
        // Default channel, used when neither override below applies.
        String channelNumber = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A non-empty custom channel from AdConfig's params takes priority over the channel match
        // below; null params count as no custom channel.
        String homeConfig = AdConfig.getParams() != null ? AdConfig.getParams().getCustomChannel() : "";
        if (!TextUtils.isEmpty(homeConfig)) {
            channelNumber = homeConfig;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(normalChannel)) {
            channelNumber = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // An empty result is stored too, but the check above ignores an empty cache, so that case
        // is recomputed on every call.
        cachedChannel = channelNumber;

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725413L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelNumber;
    }

    public static String replacePackageInText(Context context, String str) {
        long elapsedTime = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(str)) {
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725413L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        // The label is looked up once per process while it stays non-empty.
        if (TextUtils.isEmpty(cachedPackageKey)) {
            cachedPackageKey = PackageUtils.getAppLabel(context, context.getPackageName());
        }
        String replaceAll = str.replaceAll(packagePattern, cachedPackageKey);

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725413L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceAll;
    }

    public static String mapCodeToText(String str) {
        long elapsedTime = System.currentTimeMillis();
        // Blank or whitespace-only input, non-numeric input and numbers outside every range below
        // are all returned unchanged.
        if (!StringUtils.isTrimEmpty(str)) {
            try {
                // parseInt does not trim, so " 14000 " throws; the exception is caught below and
                // the text comes back unchanged.
                int parseInt = Integer.parseInt(str);
                // The ranges do not overlap, so their order does not change the result. For
                // example, 15050 misses the first three ranges and maps to range15000Text, while
                // 1500 to 13999 match no range.
                if (14000 <= parseInt && parseInt <= 14499) {
                    str = range14000Text;
                } else if (15100 <= parseInt && parseInt <= 15999) {
                    str = range15100Text;
                } else if (-1 <= parseInt && parseInt <= 1499) {
                    str = range0Text;
                } else if (15000 <= parseInt && parseInt <= 15099) {
                    str = range15000Text;
                } else if (17400 <= parseInt && parseInt <= 17499) {
                    str = range17400Text;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725413L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static boolean isCode14000Range() {
        long elapsedTime = System.currentTimeMillis();
        int parseInt;
        boolean z = false;
        try {
            // A channel that is null or not a number throws NumberFormatException, and the method
            // returns false.
            parseInt = Integer.valueOf(AdConfig.getChannel());
        } catch (NumberFormatException unused) {
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725413L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Same bounds as the first range in mapCodeToText, so channel 14499 gives true and 14500
        // gives false.
        if (14000 <= parseInt && parseInt <= 14499) {
            z = true;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725413L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

}
