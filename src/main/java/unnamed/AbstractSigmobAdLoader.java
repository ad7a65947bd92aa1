/*
 * Loads ads from a Sigmob source, running a server-side bid first when the loader is in bidding
 * mode and a plain load otherwise. The bid callback moves its result to the main thread, where the
 * first price of the first seat is parsed and passed to onBidSuccess, and any gap or parse error
 * becomes a failure that advances to the next loader, records a fail stat and sends a loss notice.
 * Win and loss notices fill placeholders in their URLs with an AES-encrypted price and extra
 * codes, then fire a request whose outcome is only logged. The timeout flag, notice URLs, winner
 * loader and winner price are inherited from AdLoader, so their values depend on its state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description Loader基类
 */
public abstract class AbstractSigmobAdLoader extends AdLoader {

    /**
     * Search tokens for the notice URLs: the win URL uses only the first, while the loss URL uses
     * all three, replaced with the encrypted price, the timeout value and the winner source code.
     */
    private static final String appKeyPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeoutPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceCodePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AbstractSigmobAdLoader(Context ctx,
                                  AdSource source,
                                  PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener,
                                  AdWorkerParams adWorkerParams,
                                  String rootSourceId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, rootSourceId);
    }

    /**
     * Fetches the token synchronously from the shared WindAds instance on each bid, so its time
     * counts toward the bid path; the elapsed check below prints only past the fixed threshold.
     */
    private String getSdkToken() {
        long startTime = System.currentTimeMillis();
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkToken;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (isBiddingMode()) {
            // The bid call is asynchronous: this method returns right after issuing it, and the
            // result arrives in the callback.
            AdBidClient.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(), new NetCallback<BidResponse>() {
                @Override
                public void onSuccess(BidResponse bidResponse) {
                    long startTime = System.currentTimeMillis();
                    // Handling is posted to the main thread, so the timing here covers only the
                    // posting, not the parsing.
                    MainThreadPoster.postToMain(() -> handleBidResponse(bidResponse));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726510L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleBidResponse(BidResponse bidResponse) {
                    long startTime = System.currentTimeMillis();
                    // A response that arrives after the loader has timed out is dropped without
                    // reporting success or failure.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064726510L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    String requestId = bidResponse.requestId;
                    List<BidResponse.BidSeat> seatList = bidResponse.seats;
                    // Only the first bid of the first seat is used; null or empty lists at either
                    // level fall through to the failure path.
                    if (seatList != null && !seatList.isEmpty()) {
                        List<BidResponse.BidSeat.BidItem> priceList = seatList.get(0).bids;
                        if (priceList != null && !priceList.isEmpty()) {
                            BidResponse.BidSeat.BidItem item = priceList.get(0);
                            String ecpm = item.price;
                            if (!TextUtils.isEmpty(ecpm)) {
                                try {
                                    // A price such as "12.5" parses to 12.5; a non-numeric string
                                    // throws, and the catch below sends it to the failure path, as
                                    // does any exception from onBidSuccess.
                                    Double ecpmDouble = Double.parseDouble(ecpm);
                                    onBidSuccess(requestId, ecpmDouble, item.winNoticeUrl, item.lossNoticeUrl);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1689064726510L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    // Returning here is what keeps a successful bid from also
                                    // reaching the failure report below.
                                    return;
                                } catch (Exception e) {
                                    // 出错时按竞价失败处理
                                }
                            }
                        }
                    }

                    // Reached when there is no seat, no bid, an empty price or a parse failure; it
                    // reuses the response's own error code and re-posts to the main thread.
                    postBidFailure(bidResponse.errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726510L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void postBidFailure(String  errorCode, String  message) {
                    long startTime = System.currentTimeMillis();
                    // Both bid failure sources come through here so the failure is always handled
                    // on the main thread.
                    MainThreadPoster.postToMain(() -> handleBidFailure(errorCode, message));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726510L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleBidFailure(String  errorCode, String  message) {
                    long startTime = System.currentTimeMillis();
                    // Late failures after a timeout are ignored so the loader does not advance
                    // twice.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064726510L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // The next loader is started before the stat is recorded and the loss notice
                    // is sent.
                    loadNext();
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    sendLossNotice();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726510L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String  message) {
                    long startTime = System.currentTimeMillis();
                    // A transport failure carries no server error code, so the fixed code 504 is
                    // used in its place.
                    postBidFailure(String.valueOf(504), message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726510L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Without bidding, the ad is loaded directly with no price step.
            loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Sends nothing unless the bid stored a win URL and the loader is still in bidding mode.
        if (winNoticeUrl != null && isBiddingMode()) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The eCPM is scaled by 100 before encoding, so 1.5 becomes the string "150.0" via
            // BigDecimal's Double.toString form.
            String ecpm = BigDecimal.valueOf(getEcpm() * 100.0).toString();
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // The scaled price is encrypted with the source's Sigmob app key, and that ciphertext
            // replaces the token in the URL.
            String eCpmKey = AesUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), ecpm);
            // The field itself is overwritten, so a later call sends the already-filled URL with
            // no token left to replace.
            winNoticeUrl = winNoticeUrl.replace(appKeyPlaceholder, eCpmKey);
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl);

            ((NetRequestBuilder) NetRequestBuilder
                    .builder(AdConfig.getContext()).url(winNoticeUrl)
                    .success((Response.Listener<String>) s -> onBidResponse(s))
                    .fail((Response.ErrorListener) e -> onBidFailure(e)).build()).request();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is not read; success is only logged.
     */
    private void onBidResponse(String s) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed win notice is logged and not retried.
     */
    private void onBidFailure(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Like the win notice, this runs only with a stored loss URL in bidding mode.
        if (lossNoticeUrl != null && isBiddingMode()) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoaderStratifyGroup systemEcpm = getParentAdLoaderStratifyGroup();
            // Timeout value sent in the loss URL: 2 normally, or 2000 if this loader or its parent
            // stratify group timed out.
            int sigmobBiddingTimeStamp = 2;
            if ((systemEcpm != null && systemEcpm.isTimeOut()) || isTimeOut) {
                sigmobBiddingTimeStamp = 2000;
            }
            // Kept at 10001 when there is no winner or the winner's type matches none of the cases
            // below.
            int sourceCode = 10001;  //默认为10001
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                // 按胜出广告源的类型取上报码
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceCode = 1;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceCode = 6;
                        }
                        break;
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceCode = 2;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceCode = 3;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceCode = 5;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceCode = 4;
                        }
                        break;
                    default:
                        break;
                }
            }
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId;
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sigmobBiddingTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCodePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCode);
            // The winner's integer price, encrypted with this source's app key, so 300 is
            // encrypted as the string "300".
            int price = winnerPrice;
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            String eCpmKey = AesUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(price));
            // All three tokens are replaced in one chain and the result is written back to the
            // field, so repeat calls reuse the filled URL.
            lossNoticeUrl = lossNoticeUrl.replace(appKeyPlaceholder, eCpmKey)
                    .replace(timeoutPlaceholder, String.valueOf(sigmobBiddingTimeStamp))
                    .replace(sourceCodePlaceholder, String.valueOf(sourceCode));
            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);

            ((NetRequestBuilder) NetRequestBuilder
                    .builder(AdConfig.getContext()).url(lossNoticeUrl)
                    .success((Response.Listener<String>) s -> onLoadResponse(s))
                    .fail((Response.ErrorListener) e -> onLoadFailure(e)).build()).request();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the loss notice success; the body is ignored.
     */
    private void onLoadResponse(String s) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the loss notice failure with no retry or fallback.
     */
    private void onLoadFailure(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * eCPM calculation is reported as supported exactly when the loader is in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isBiddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBiddingMode;
    }
}
