/*
 * Builds request and page addresses by joining a base address with fixed path pieces and call
 * arguments, and opens two in-app pages. Nearly every builder reads the base from
 * NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) on each call, so a change of the debug
 * switch shows up in the next address built, with no reset needed here. The usual shape is a fixed
 * prefix followed by URLEncoder.encode of base plus path plus arguments, so everything after the
 * prefix travels as one percent-encoded value. Some builders then add a second copy of the
 * address, encoded again, after a fixed separator. The path pieces are static finals filled once
 * at class load, while the base is never cached.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonDialogWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * API接口地址拼接工具类
 *
 */
public class ApiUrls2 {

    /**
     * Each path piece is computed once, in declaration order, during class initialisation. The
     * private ones are visible only inside this class, and the public ones can also be read by
     * other classes.
     */
    private static final String redirectDefaultPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loggedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String redirectAltPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String subscribePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rulesPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String helpPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String refreshPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signedPagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String infoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String encodedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rangePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pricePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sharePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String feedbackPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String messagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String accountPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String switchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tokenPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String addressPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String levelPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tagPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String reservedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String redirectTargetPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String vipPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String recordPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String payPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rechargePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String campaignPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String historyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String offsetPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timedPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== URL Builders ====================

    // Picks one of two fixed values depending on the current base URL
    public static String buildStatusUrl() {
        // The base is compared with a fixed value using equals, so only an exact, case-sensitive
        // match selects the first result. Any other base, even one differing by a trailing slash,
        // gets the second result.
        return NetRequestParams.getTokenOrDefault(AdSwitch.isDebug())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildEnvUrl() {
        // Unlike buildStatusUrl, the choice here depends only on NetRequestParams.isTypeOne(), not
        // on the base address or the debug switch.
        return NetRequestParams.isTypeOne()
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildTokenUrl() {
        // The single-argument URLEncoder.encode uses the platform default charset. It turns spaces
        // into plus signs and reserved characters into percent escapes, so "a/b c" becomes
        // "a%2Fb+c" and the whole base-plus-path fits after the prefix as one query value.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + tokenPath);
    }

    public static String buildUserUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + userPath);
    }

    public static String buildLoggedUrl() {
        String p = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + loggedPath;
        // The error-level log receives the same string that is returned, built a second time from
        // the same p and url, so the logged and returned addresses always match.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + p + URLEncoder.encode(url));
        return p + URLEncoder.encode(url);
    }

    public static String buildRefreshUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + refreshPath);
    }

    public static String buildPageUrl(int page) {
        // The page number is appended in decimal after a fixed separator, before encoding. For
        // page 3 the encoded value ends in 3. A negative page keeps its minus sign, which
        // URLEncoder leaves unescaped.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + pagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + page);
    }

    // Appends the encoded full URL once more as an extra parameter
    public static String buildSignedPageUrl(int page) {
        String p = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + signedPagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + page;
        // The result holds the address twice: the encoded url, then a fixed separator followed by
        // the encoding of p plus url, so the prefix itself sits inside the second copy. For prefix
        // P, url U and separator S the result is P + enc(U) + S + enc(P + U).
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(p + url);
        return p + URLEncoder.encode(url) + sig;
    }

    public static String buildIndexedSignedUrl(int index) {
        // Same construction and same signedPagePath as buildSignedPageUrl, so equal numbers give
        // identical results from both methods.
        String p = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + signedPagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(p + url);
        return p + URLEncoder.encode(url) + sig;
    }

    public static String buildSubscribeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + subscribePath);
    }

    public static String buildEncodedInfoUrl() {
        // getInfoPath supplies the raw base plus infoPath, and only this wrapper adds the prefix
        // and the encoding.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getInfoPath());
    }

    public static String getInfoPath() {
        // Returns the address with no prefix and no encoding, for callers that need it unescaped.
        return NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + infoPath;
    }

    public static String buildUtf8Url() {
        String param = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded = null;
        // Encoding with a named charset can throw UnsupportedEncodingException. In that case the
        // stack trace is printed and encoded stays null, and the concatenation below appends the
        // four letters null after param.
        try {
            encoded = URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + encodedPath,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param + encoded;
    }

    public static String buildDetailUrl() {
        // AppConfig.urlParam goes inside the encoded part, directly after detailPath, with no
        // separator added here.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + detailPath + AppConfig.urlParam);
    }

    public static String buildAppParamUrl() {
        // No base address is used here. The encoded value is AppConfig.urlParam between two fixed
        // pieces, so the result does not follow the debug switch.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfig.urlParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildStatUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + statPath);
    }

    public static String buildPriceUrl(double price) {
        // The price is appended in Double's string form before encoding, so 5 becomes 5.0 and
        // 12345678.0 becomes 1.2345678E7.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + pricePath + price);
    }

    public static String buildRulesUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + rulesPath);
    }

    public static String buildHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + helpPath);
    }

    public static String buildParamUrl(String key, int value) {
        // The key is appended raw, outside the encoded part, while value goes inside it after
        // paramPath. A key containing & or = therefore changes the outer query. StringBuffer
        // appends a null key as the text null.
        return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + paramPath + value)).toString();
    }

    public static String buildWindowUrl(String key, int start, int end, boolean enabled) {
        // The whole tail is encoded once: base, rangePath, then key, start, end and enabled, each
        // after its own fixed separator, with the boolean written as true or false. For key k with
        // 0, 20 and true, the encoded text ends with k, 0, 20 and true, with the separators
        // between them.
        return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))).append(URLEncoder.encode((new StringBuffer(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()))).append(rangePath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(start).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(end).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(enabled).toString())).toString();
    }

    public static String buildRangeUrl(String key, double min, double max, boolean enabled) {
        // Same layout as buildWindowUrl on rangePath, but min and max are doubles, so 0 and 20
        // appear as 0.0 and 20.0.
        return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))).append(URLEncoder.encode((new StringBuffer(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()))).append(rangePath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(min).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(max).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(enabled).toString())).toString();
    }

    public static String buildCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + couponPath);
    }

    public static String buildBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + bannerPath);
    }

    public static String buildShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + sharePath);
    }

    public static String buildOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + orderPath);
    }

    public static String buildOrderUrlFor(String accountId) {
        // accountId follows a separator inside the encoded part, and a null id becomes the text
        // null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + orderPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + accountId);
    }

    public static String buildAccountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + accountPath);
    }

    public static String buildAccountUrlFor(String accountId) {
        // Built like buildOrderUrlFor, but on accountPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + accountPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + accountId);
    }

    public static String buildFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + feedbackPath);
    }

    public static String buildProfileUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + profilePath);
    }

    public static String buildMessageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + messagePath);
    }

    public static String buildCartUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + cartPath);
    }

    public static String buildSwitchUrl(int value, boolean flag) {
        // The flag is written as 1 or 0 rather than true or false. For example, value 4 with true
        // gives a tail of 4, a separator, then 1.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + switchPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    public static String buildAddressUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + addressPath);
    }

    public static String buildLevelUrl(int level) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + levelPath + level);
    }

    public static String buildSearchUrl(String keyword) {
        // The keyword is joined before encoding, so it is escaped exactly once together with the
        // base. A space in it becomes a plus sign, and a null keyword becomes the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + searchPath + keyword);
    }

    public static String buildTagUrl(String tag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + tagPath + tag);
    }

    public static String buildLoginUrl() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Both branches encode a fixed string after the same base prefix. Neither the base address
        // nor the debug switch is involved.
        return NetRequestParams.isTypeOne()
                ? base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildDefaultUrl() {
        // TextUtils.isEmpty treats null like an empty string, so this gives the redirect target
        // with nothing appended after redirectTargetPath.
        return buildRedirectUrl(null);
    }

    public static String buildRedirectUrl(String param) {
        // When param is null or empty, the separator and param are left out. Otherwise they follow
        // redirectTargetPath before the single encoding.
        String encodedTarget = TextUtils.isEmpty(param) ? URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + redirectTargetPath) : URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + redirectTargetPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + param);
        // The already encoded target is placed into a format template, so this step does not
        // escape it again.
        String full = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedTarget);
        String encoded = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(full);
        // full appears twice: once as it is, and once more after a fixed separator, encoded again.
        // The target inside that second copy has therefore been encoded two times.
        return full + encoded;
    }

    public static String buildVipUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + vipPath);
    }

    public static void openGiftPage(int giftId, int flag) {
        // The route is built, giftId and flag are attached as int extras under fixed keys, and
        // navigation() is called with no Context argument.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), giftId).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), flag).navigation();
    }

    public static String buildRecordUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + recordPath);
    }

    public static String buildPayUrl() {
        String p2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + payPath;
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(p2 + url);
        // Same two-copy layout as buildSignedPageUrl, giving P + enc(U) + S + enc(P + U), where U
        // is the base plus payPath.
        return p2 + URLEncoder.encode(url) + sig;
    }

    public static String buildRechargeUrl() {
        String p2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same two-copy layout as buildPayUrl, with rechargePath in place of payPath.
        String url = NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + rechargePath;
        String sig = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(p2 + url);
        return p2 + URLEncoder.encode(url) + sig;
    }

    public static String buildCampaignUrl(String campaign, String source) {
        // source is placed before campaign in the address, the reverse of the parameter order, and
        // each follows its own fixed separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + campaignPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + campaign);
    }

    public static String buildHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + historyPath);
    }

    public static void openPage(String keyTest) {
        // the route path is hidden like every other: the page is reached by its type
        Context context = SystemHelper.getApplication();
        // An application context has no activity task, so startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK. Three fixed boolean extras are set, and keyTest is passed as a
        // string extra.
        context.startActivity(new Intent(context, CommonDialogWebViewActivity.class).putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true).putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false).putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true).putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), keyTest).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean containsMarker(String content) {
        // A plain substring test against vipPath. content must not be null, because contains is
        // called on it.
        return content.contains(vipPath) ? true : false;
    }

    public static String buildOffsetUrl(String param) {
        // Unlike the other builders, the result has no prefix and no encoding, and param is
        // appended directly after offsetPath.
        return NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + offsetPath + param;
    }

    public static String buildTimedUrl(String campaign, String source, long timestamp) {
        // Uri.encode writes a space as %20 rather than the plus sign URLEncoder uses. The
        // template's placeholders receive base, timedPath, campaign, source and the boxed
        // timestamp, in that order.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()), timedPath, campaign, source, Long.valueOf(timestamp)));
    }

    public static String buildListUrl() {
        // Encodes the same base plus subscribePath as buildSubscribeUrl. Only the prefix in front
        // comes from its own fixed value.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + subscribePath);
    }

    public static String buildCommunityUrl() {
        // The path piece is computed inline on every call rather than read from a static field.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getTokenOrDefault(AdSwitch.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
