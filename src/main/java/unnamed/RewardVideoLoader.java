/*
 * Loads reward video ads from one ad source, optionally through a server-to-server bidding step,
 * and reports bid outcomes to notice URLs. When property is 5 and biddingMode is 1, loadAfterInit
 * fetches a buyer id, asks BiddingRequester for a bid and moves every bid result onto the main
 * thread before it calls onBidSuccess or gives up with loadNext; in all other cases it calls
 * loadWithoutBidding. Subclasses implement onBidWon and onBidResult and build the SDK object
 * through createRewardVideoAd, while applyEcpm sets the price used when loaders are compared. Win,
 * loss and failure notices share three placeholder tokens and rewrite the inherited winNoticeUrl
 * and lossNoticeUrl fields in place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.base.net.BidCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract base for reward video loaders that adds bidding, price setup, advertiser info capture
 * and notice reporting on top of BaseAdLoader; concrete loaders must supply the two bid outcome
 * hooks.
 */
public abstract class RewardVideoLoader extends BaseAdLoader {

    /**
     * Integer codes placed into the loss notice URL. NONE (-1) also serves as the "no price"
     * sentinel in applyEcpm; the others count up from 1, so CODE_ONE is 1 and CODE_FIVE is 5.
     */
    public interface BidCode {
        int NONE = -1;
        /**
         * Sent by sendLossNotice when another loader wins.
         */
        int CODE_ONE = 1;
        int CODE_TWO = CODE_ONE + 1;
        int CODE_THREE = CODE_TWO + 1;
        /**
         * Sent by the bid failure path, together with an empty winner and a price of 0.
         */
        int CODE_FOUR = CODE_THREE + 1;
        int CODE_FIVE = CODE_FOUR + 1;
    }

    /**
     * Tokens searched for in the notice URLs and replaced by sendWinNotice and sendReport: the
     * first takes a price, the second the winner id, the third a BidCode value.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourcePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once in the constructor, so a later change in AdLoaderConfig does not affect a loader
     * that already exists; the value 1 is what isBiddingModeS2s checks for.
     */
    protected final int biddingMode;

    /**
     * May stay null if neither the given context nor the top of the activity stack yields an
     * activity; isSupportCache reports false in that case.
     */
    protected Activity activity;

    /**
     * Resolves the activity from the context first and falls back to the current top activity, so
     * a loader built from an application context can still get one.
     */
    public RewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkSource) {
        super(context, source, positionConfigItem, listener, adWorkerParams, sdkSource);
        this.biddingMode = AdLoaderConfig.getInstance().getBiddingMode();
        this.activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * True only when biddingMode is 1; the win and loss hooks are skipped in that mode because the
     * outcome is reported through the notice URLs.
     */
    protected boolean isBiddingModeS2s() {
        long s = System.currentTimeMillis();
        boolean r = biddingMode == 1;
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    protected void loadAfterInit() {
        long s = System.currentTimeMillis();
        if (property == 5) {
            if (biddingMode == 1) {
                // The buyer id comes from the ad SDK with an empty parameter map; the bid request
                // can't be sent without it.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // No buyer id means no bid: record the failure and pass control to the next loader
                // at once, without sending a request.
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long e = System.currentTimeMillis();
                    if((e-s) > 1689064727421L){
                        System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Asynchronous bid request keyed by the source app id, this position and the buyer
                // id; the callback below is the only route back into the loader, and its handlers
                // may run on a network thread.
                BiddingRequester.getInstance().requestBidding(getAppId2(), positionId, buyerId, new BidCallback<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                        long s = System.currentTimeMillis();
                        onBidResponse(resp);
                        long e = System.currentTimeMillis();
                        if((e-s) > 1689064727420L){
                            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Moves the handling to the main thread, so the timeout check and the load
                    // state changes happen on the same thread as the rest of the loader.
                    public void onBidResponse(GDTS2SBiddingBean.Resp resp) {
                        long s = System.currentTimeMillis();
                        MainThreadPoster.postToMain(() -> processBidResponse(resp));
                        long e = System.currentTimeMillis();
                        if((e-s) > 1689064727420L){
                            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Ignores the response if the loader has already timed out, since the loading
                    // chain has moved on by then. Only the first bid of the first seat is used;
                    // the price arrives in hundredths, so a price of 1234 becomes 12.34 before it
                    // is handed on.
                    private void processBidResponse(GDTS2SBiddingBean.Resp resp) {
                        long s = System.currentTimeMillis();
                        if (isTimeOut) {
                            long e = System.currentTimeMillis();
                            if((e-s) > 1689064727420L){
                                System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The response token is passed to onBidSuccess along with the price and
                        // the two notice URLs of the chosen bid.
                        String bId = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> sbList = resp.getSeatbidList();
                        // An empty bid list or a failed price callback falls through to the failure handling below
                        bidCheck: {
                            if (!sbList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bids = sbList.get(0).getBidList();
                                if (!bids.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bids.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            Double price = bid.getPrice() / 100.0;
                                            // If onBidSuccess throws, the exception is swallowed
                                            // and the response is handled as a failed bid.
                                            onBidSuccess(bId, price, bid.getNurl(), bid.getLurl());
                                        } catch (Exception e) {
                                            break bidCheck;
                                        }
                                        long e = System.currentTimeMillis();
                                        if((e-s) > 1689064727420L){
                                            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        // Default failure code when the response gives no reason; a non-empty nbr
                        // value replaces it.
                        String code = String.valueOf(504);
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The nbr value is compared against a fixed set of codes, and a matching
                        // code appends its own explanation to the message; an unknown code keeps
                        // the base message but is still reported.
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg +=  StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg +=  StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg +=  StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg +=  StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                msg +=  StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        // Like every other failure, this is posted to the main thread before
                        // anything changes.
                        postBidFailure(code, msg);
                        long e = System.currentTimeMillis();
                        if((e-s) > 1689064727420L){
                            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onFail(String msg) {
                        long s = System.currentTimeMillis();
                        postBidFailure(String.valueOf(504), msg);
                        long e = System.currentTimeMillis();
                        if((e-s) > 1689064727420L){
                            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Funnels both the network failure and the no-bid response through one main
                    // thread handler.
                    private void postBidFailure(String code, String msg) {
                        long s = System.currentTimeMillis();
                        MainThreadPoster.postToMain(() -> handleBidFailure(code, msg));
                        long e = System.currentTimeMillis();
                        if((e-s) > 1689064727420L){
                            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // After a timeout, nothing is done. Otherwise the next loader is started
                    // first, then the failure is recorded as code, separator and message, and a
                    // loss notice goes out with an empty winner, price 0 and CODE_FOUR.
                    private void handleBidFailure(String code, String msg) {
                        long s = System.currentTimeMillis();
                        if (isTimeOut) {
                            long e = System.currentTimeMillis();
                            if((e-s) > 1689064727420L){
                                System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        sendReport("", 0, BidCode.CODE_FOUR);
                        long e = System.currentTimeMillis();
                        if((e-s) > 1689064727420L){
                            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Cleared so that applyEcpm, which only applies bidEcpm when it is non-null,
                // cannot reuse an old bid price.
                bidEcpm = null;
                loadWithoutBidding();
            }
        }else{
            bidEcpm = null;
            loadWithoutBidding();
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Called from biddingECPMWin, only in bidding mode and only when the mode is not
     * server-to-server.
     */
    protected abstract void onBidWon();
    /**
     * Called from biddingECPMLoss with a reason chosen from the winner's source type and the
     * winning price.
     */
    protected abstract void onBidResult(String sourceName, int ecpm);

    /**
     * Sets the current source price in one of three ways. With property 5 and server-to-server
     * mode, the stored bid price is used and ecpm is ignored. With property 5 in any other mode,
     * ecpm is divided by 100, so 850 gives 8.5, and NONE leaves the price alone. Otherwise ext is
     * parsed as a double, so "12.5" gives 12.5.
     */
    protected void applyEcpm(int ecpm, String ext){
        long s = System.currentTimeMillis();
        if(property == 5){
            if (biddingMode == 1) {
                if (bidEcpm != null) {
                    setCurADSourceEcpmPrice(bidEcpm);
                }
            } else {
                if (ecpm != BidCode.NONE) {
                    // The cast happens before the division, so the result keeps its fraction
                    // instead of being cut by integer division.
                    setCurADSourceEcpmPrice((double) ecpm / 100);
                }
            }
        }else{
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ext));
            } catch (Exception e) {
                // not a number: the price stays as it is
            }
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long s = System.currentTimeMillis();
        AdSourceType r = super.getAdSourceType();
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Requires the source to be a GDTSource; any other source makes the cast throw
     * ClassCastException.
     */
    public String getAppId2() {
        long s = System.currentTimeMillis();
        String r = ((GDTSource) getSource()).getAppId();
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public boolean isSupportCache() {
        long s = System.currentTimeMillis();
        boolean r = activity != null;
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long s = System.currentTimeMillis();
        ContainerAdWrapper r = new ContainerAdWrapper(render);
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }


    /**
     * Builds the SDK reward video object. mutedConfig 0 leaves the boolean argument out, 1 passes
     * false and any other value passes true. A non-empty s2sBid picks the constructors that take
     * the bid token, and true is used there when mutedConfig is 0. The server-side verification
     * user id and custom data are attached in every case.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String gdtAppId, RewardVideoADListener rewardVideoADListener, String s2sBid) {
        long s = System.currentTimeMillis();

        Boolean r = null;
        if (mutedConfig != 0) {
            r = !(mutedConfig == 1);
        }

        RewardVideoAD result;
        if (TextUtils.isEmpty(s2sBid)) {
            if (r == null) {
                result = new RewardVideoAD(context, gdtAppId, rewardVideoADListener);
            } else {
                result = new RewardVideoAD(context, gdtAppId, rewardVideoADListener, r);
            }
        } else {
            if (r != null) {
                result = new RewardVideoAD(context, gdtAppId, rewardVideoADListener, r, s2sBid);
            } else {
                result = new RewardVideoAD(context, gdtAppId, rewardVideoADListener, true, s2sBid);
            }
        }
        result.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Copies the placement request id into the statistics bean only if the map holds a String
     * under that key; a null map, a missing key or another type leaves the bean as it is.
     */
    protected void applyPlacementRequestId(Map<String, Object> extras) {
        long s = System.currentTimeMillis();
        if (extras != null) {
            Object placementRequestId = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long s = System.currentTimeMillis();
        JSONObject advertisersInfo = null;
        try {
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null) {
                advertisersInfo = new JSONObject();
                advertisersInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                advertisersInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                advertisersInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // If this nested string is not valid JSON, the exception is caught below, but
                // advertisersInfo already holds the first three fields, so the finally block still
                // applies them.
                JSONObject advInfoScreenshotsAndAppPolicyJSONObject = new JSONObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

                advertisersInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advInfoScreenshotsAndAppPolicyJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                advertisersInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advInfoScreenshotsAndAppPolicyJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }finally {
            // Runs whether or not parsing finished; keys that never got a value come back as null
            // through the null fallback.
            if (advertisersInfo != null) {
                mStatisticsAdBean.setAdAppName(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long e = System.currentTimeMillis();
            if((e-s) > 1689064727421L){
                System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long s = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBidWon();
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long s = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            String bidFailureReason = adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            onBidResult(bidFailureReason, winnerPrice);
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long s = System.currentTimeMillis();
        //bid请求状态上报
        if (winNoticeUrl != null && property == 5) {
            if (biddingMode == 1) {
                winNoticeUrl = winNoticeUrl.replace(indexPlaceholder, secondPrice == 0 ? "" : String.valueOf(secondPrice));
                RewardVideoLoader l = this;
                NetRequestBuilder request = (NetRequestBuilder) NetRequestBuilder.builder(AdConfig.getContext())
                        .url(winNoticeUrl)
                        .success((Response.Listener<String>) response -> {
                            l.onBidRequestSuccess(response);
                        })
                        .fail((Response.ErrorListener) error -> {
                            l.onBidRequestError(error);
                        }).build();
                // Sent asynchronously; success and failure are only logged and do not affect the
                // load state.
                request.request();
            }
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that the win notice was delivered; the response body is not read.
     */
    private void onBidRequestSuccess(String response) {
        long s = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that the win notice failed; the error is neither retried nor passed on.
     */
    private void onBidRequestError(VolleyError error) {
        long s = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long s = System.currentTimeMillis();
        //竞价结果状态上报
        sendReport(FileHasher.md5(winnerLoader.getSource().getSourceType()), winnerPrice, BidCode.CODE_ONE);
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared sender for loss and failure notices, active only for property 5 in server-to-server
     * mode with a known loss URL. The three tokens are filled with the price (empty when 0), the
     * winner id and the code, and the filled URL replaces lossNoticeUrl.
     */
    protected void sendReport(String winner, int price, int errorCode) {
        long s = System.currentTimeMillis();
        if (lossNoticeUrl != null && property == 5) {
            if (biddingMode == 1) {
                lossNoticeUrl = lossNoticeUrl.replace(indexPlaceholder, price == 0 ? "" : String.valueOf(price))
                        .replace(sourcePlaceholder, winner)
                        .replace(countPlaceholder, String.valueOf(errorCode));
                Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
                RewardVideoLoader l = this;
                NetRequestBuilder request = (NetRequestBuilder) NetRequestBuilder.builder(AdConfig.getContext())
                        .url(lossNoticeUrl)
                        .success((Response.Listener<String>) response -> {
                            l.onReportSuccess(response);
                        })
                        .fail((Response.ErrorListener) error -> {
                            l.onReportError(error);
                        })
                        .build();
                request.request();
            }
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs that the loss notice went through.
     */
    private void onReportSuccess(String response) {
        long s = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs the failed loss notice; nothing is retried.
     */
    private void onReportError(VolleyError error) {
        long s = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners that implement IAdListener2 get the code and message inside an ErrorInfo; plain
     * listeners get the callback without details, and a null listener is skipped.
     */
    protected void notifyShowFailed(int code, String msg) {
        long s = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long e = System.currentTimeMillis();
        if((e-s) > 1689064727421L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
