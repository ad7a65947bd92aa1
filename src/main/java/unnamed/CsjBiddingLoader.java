/*
 * Loads ads through the TTAdSdk, optionally after a server-to-server bid. In bidding mode,
 * loadAfterInit sends the subclass's bid token through CsjBiddingClient. A usable response hands
 * its markup, price and notice URL lists to onBidSuccess. Every failure is posted to the main
 * thread and ends in loadNext, a failure stat and a loss notice. The adMarkup field is shared
 * state: handleResponse writes it, applyEcpm may rewrite a placeholder inside it, and buildAdSlot
 * attaches it as the bid. Win and loss notices send one HTTP request per URL, parsed from JSON
 * array strings held by the base loader.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getBidToken. They may override applyBuilderParams and getAdInstance, and
 * then use buildAdSlot and createAdNative2 to make the actual TTAdSdk request.
 */
public abstract class CsjBiddingLoader extends BaseAdLoader {
    /**
     * When true, buildAdSlot calls supportRenderControl on the builder. Nothing in this class
     * assigns it, so it stays false unless a subclass sets it.
     */
    protected boolean renderControlEnabled;
    /**
     * Bid markup from the bidding response. Null or empty means no bid is attached in buildAdSlot.
     * It is written by handleResponse and read by applyEcpm and buildAdSlot.
     */
    protected String adMarkup;
    /**
     * Passed to setPrimeRit only when prime rit is enabled in AdLoaderConfig. This class never
     * assigns it, so it is null unless a subclass sets it.
     */
    protected String targetCSJPrimeId;
    /**
     * Passed to setAdloadSeq alongside targetCSJPrimeId. It is 0 unless a subclass assigns it.
     */
    protected int randomCsjSeqId;

    /**
     * Only forwards its arguments to BaseAdLoader. The bidding fields start at their Java
     * defaults.
     */
    protected CsjBiddingLoader(Context context,
                               AdSource adSource,
                               PositionConfigBean.PositionConfigItem sceneAdConfigItem,
                               IAdListener listener,
                               AdWorkerParams adWorkerParams,
                               String requestId
    ) {
        super(context, adSource, sceneAdConfigItem, listener, adWorkerParams, requestId);
    }

    @Override
    protected void applyEcpm() {
        long startTime = System.currentTimeMillis();
        // The D suffixes force floating division. For example, getEcpm() of 150000 gives 150000 /
        // 1000 = 150, then 150 / 100 = 1.5. A value of 150 gives 0.0015 instead of truncating to
        // 0.
        double extraEcpm = getEcpm() / 1000D / 100D;
        // With ECPM skipping on, the markup is left untouched and only a log line is written.
        if (AdLoaderConfig.getInstance().isEcpmSkipped()) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Replaces every occurrence of a placeholder token in the markup with the computed
            // value as text, for example 1.5 becomes "1.5". Because the field itself is
            // reassigned, a slot built by buildAdSlot after this call carries the rewritten
            // markup.
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(extraEcpm));
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base class logic runs only after the markup edit.
        super.applyEcpm();
                  long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Builds a request for one ad with deep links allowed and orientation 1. Sizes come from the
     * app screen, in pixels for images and in dp for express views. For example, a 1080 px width
     * at density 3 becomes 360 dp. The reward user id and extra data from the base class are
     * attached as well.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int widthPixels = ScreenUtils.getAppScreenWidth();
        int heightPixels = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder mAdslotBuilder = new AdSlot.Builder()
                                                .setCodeId(positionId)
                                                .setSupportDeepLink(true)
                                                .setAdCount(1)
                                                .setImageAcceptedSize(widthPixels, heightPixels)
                                                .setExpressViewAcceptedSize(SizeUtils.px2dp((float) widthPixels), SizeUtils.px2dp((float) heightPixels))
                                                .setUserID(makeRewardCallbackUserid())
                                                .setMediaExtra(makeRewardCallbackExtraData())
                                                .setOrientation(1);

        // The hook runs after the defaults but before render control, the bid and the splash
        // sizing below. The splash size calls therefore come after any size the hook sets.
        applyBuilderParams(mAdslotBuilder);

        if (renderControlEnabled) {
            mAdslotBuilder.supportRenderControl();
        }

        // TextUtils.isEmpty is true for both null and "", so a loader that never got a bid
        // response sends no bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            mAdslotBuilder.withBid(adMarkup);
        }

        // Splash slots are sized to the container from the worker params when it has been laid
        // out. If params or the container is null, the screen-sized defaults from the builder
        // chain stay.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (params != null) {
                ViewGroup adContainer = params.getBannerContainer();
                if (adContainer != null) {
                    int adWidth = adContainer.getWidth();
                    int adHeight = adContainer.getHeight();
                    // A container not yet measured reports 0 width or height. In that case the
                    // screen size is applied again instead.
                    if (adWidth > 0 && adHeight > 0) {
                        mAdslotBuilder.setImageAcceptedSize(adWidth, adHeight);
                        mAdslotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) adWidth), SizeUtils.px2dp((float) adHeight));
                    } else {
                        mAdslotBuilder.setImageAcceptedSize(widthPixels, heightPixels);
                        mAdslotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) widthPixels), SizeUtils.px2dp((float) heightPixels));
                    }
                }

            }

        }

        AdSlot adSlot = mAdslotBuilder.build();
                   long endTime = System.currentTimeMillis();
           if (endTime-startTime>1689064727386L) {
               System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
        return adSlot;
    }

    /**
     * With prime rit enabled, both SDK setters get the two fields' current values. Otherwise the
     * builder is left unchanged and only the position id is logged.
     */
    protected void applyBuilderParams(AdSlot.Builder adslotBuilder) {
        long startTime = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isPrimeRitEnabled()) {
            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            adslotBuilder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);

        } else {
            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

          long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Asks the SDK's ad manager for a TTAdNative bound to this loader's context. Subclasses use it
     * to issue the request built by buildAdSlot.
     */
    protected TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
          long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        return mTTAdNative;
    }

    /**
     * Always reports true, so callers treat this source as able to compute its own ECPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727386L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * An empty or null token makes loadAfterInit fail with code 504 before any network call. It is
     * called twice in that method, so it should return the same value both times.
     */
    protected abstract String getBidToken();

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Win notices are sent only in bidding mode and only when a win URL string exists. That
        // string is expected to be a JSON array of strings, the shape handleResponse produces with
        // JSON.toJSONString.
        if (winNoticeUrl != null && isBiddingMode()) {
            List<String> winUrlList = JSON.parseArray(winNoticeUrl, String.class);
            if (winUrlList != null) {
                // Each URL is requested unchanged and independently. One failing request does not
                // stop the others, and results are only logged with no retry.
                for (String url : winUrlList) {
                    NetRequestBuilder.builder(AdConfig.getContext())
                            .url(url)
                            .success(this::onWinNoticeSuccess)
                            .fail(this::onWinNoticeError)
                            .build().request();
                }
            }
        }
          long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Only logs. A successful win notice changes no loader state.
     */
    private void onWinNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                  long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Only logs the failure; the error object is not inspected.
     */
    private void onWinNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Loss notices need both a loss URL string and bidding mode. The winner name stays the
        // empty literal when there is no winnerLoader or its source type matches none of the
        // branches.
        if (lossNoticeUrl != null && isBiddingMode()) {
            String name = "";
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                // map the winning source type to the name reported in the loss notice
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

            }
            // The string is parsed back into a list of URLs. A null list skips sending entirely.
            List<String> lossUrlList = JSON.parseArray(lossNoticeUrl, String.class);
            if (lossUrlList != null) {
                for (String url : lossUrlList) {
                    // Three placeholder substitutions are made on each URL. The first inserts a
                    // fixed value, the second the winning price and the third the winner name.
                    // Every URL in the list gets the same values.
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                    Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                    // Fire-and-forget: the callbacks only log, so a failed loss notice is not
                    // retried.
                    NetRequestBuilder.builder(AdConfig.getContext())
                            .url(url)
                            .success(this::onLossNoticeSuccess)
                            .fail(this::onLossNoticeError)
                            .build().request();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727386L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs the acknowledged loss notice.
     */
    private void onLossNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727386L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs; the Volley error is dropped.
     */
    private void onLossNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        // The base handling runs first. Then every loss URL is sent with a single placeholder
        // substitution and no price or winner name. Unlike sendLossNotice, this path does not
        // check isBiddingMode or whether lossNoticeUrl is null before parsing.
        super.biddingS2sHadLoadGetNoAD();
        List<String> lossUrlList = JSON.parseArray(lossNoticeUrl, String.class);

        if (lossUrlList != null) {
            for (String url : lossUrlList) {
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

                NetRequestBuilder.builder(AdConfig.getContext())
                        .url(url)
                        .success(this::onS2sNoticeSuccess)
                        .fail(this::onS2sNoticeError)
                        .build().request();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727386L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs only; it uses its own callback pair so these requests are told apart from regular loss
     * notices in the log.
     */
    private void onS2sNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

          long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Logs only; the error is not inspected.
     */
    private void onS2sNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
          long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Outside bidding mode the loader goes straight to loadWithoutBidding, and none of the bid
        // state is touched.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBidToken())) {
                // Code 504 is used both here and for network failure in onFail. The report still
                // goes through postLoadFail, so it reaches the main thread asynchronously.
                postLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                          long endTime = System.currentTimeMillis();
                          if (endTime-startTime>1689064727386L) {
                              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                          }
                return;
            }
            // The callback casts the response to CSJS2SBiddingBean.Resp, so CsjBiddingClient must
            // deliver that type. Processing moves to the main thread before any loader state is
            // touched.
            CsjBiddingClient.getInstance().requestBidding(getBidToken(), sceneAdId, positionId, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    long startTime = System.currentTimeMillis();
                    dispatchResponse((CSJS2SBiddingBean.Resp) response);
                          long endTime = System.currentTimeMillis();
                          if (endTime-startTime>1689064727385L) {
                              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                          }
                }

                // Handing off through MainThreadPoster means handleResponse reads isTimeOut and
                // writes adMarkup on the main thread, not on the network callback's thread.
                public void dispatchResponse(CSJS2SBiddingBean.Resp response) {
                    long startTime = System.currentTimeMillis();
                    MainThreadPoster.postToMain(() -> handleResponse(response));
                          long endTime = System.currentTimeMillis();
                          if (endTime-startTime>1689064727385L) {
                              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                          }
                }

                private void handleResponse(CSJS2SBiddingBean.Resp csjBiddingResponse) {
                    long startTime = System.currentTimeMillis();
                    // If the loader timed out before this task ran, the response is dropped
                    // completely. adMarkup is not written and no failure is reported, because the
                    // timeout path has already taken over.
                    if (isTimeOut) {
                                          long endTime = System.currentTimeMillis();
                          if (endTime-startTime>1689064727385L) {
                              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                          }
                        return;
                    }
                    // Protobuf string getters return empty rather than null for an unset field. An
                    // absent adm therefore goes to the else branch below, and the field is
                    // overwritten with the empty value.
                    adMarkup = csjBiddingResponse.getAdm();//拿到adm对象
                    if (!TextUtils.isEmpty(adMarkup)) {
                        try {
                            //解析竞价结果 数据
                            Double price = Double.parseDouble(String.valueOf(csjBiddingResponse.getPrice()));
                            ProtocolStringList _2winNoticeUrlList = csjBiddingResponse.getWinNoticeUrlList();
                            ProtocolStringList _2lossNoticeUrlList = csjBiddingResponse.getLossNoticeUrlList();
                            // The protobuf URL lists become JSON array strings. sendWinNotice,
                            // sendLossNotice and biddingS2sHadLoadGetNoAD later parse them back
                            // with JSON.parseArray.
                            onBidSuccess(adMarkup, price, JSON.toJSONString(_2winNoticeUrlList), JSON.toJSONString(_2lossNoticeUrlList));

                        } catch (Exception e) {
                            String errorCode = String.valueOf(csjBiddingResponse.getStatusCode());
                            String message = csjBiddingResponse.getDesc();
                            // A fixed fallback message is used when the response carries no
                            // description, so the failure stat never has an empty message part.
                            if (TextUtils.isEmpty(message)) {
                                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            postLoadFail(errorCode, message);
                        }

                    } else {
                        // A response without markup counts as a failure. The server's status code
                        // and description are reported instead of a local code.
                        String errorCode = String.valueOf(csjBiddingResponse.getStatusCode());
                        String message = csjBiddingResponse.getDesc();
                        if (TextUtils.isEmpty(message)) {
                            message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        postLoadFail(errorCode, message);
                    }
                                      long endTime = System.currentTimeMillis();
                          if (endTime-startTime>1689064727385L) {
                              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                          }
                }

                @Override
                public void onFail(String message) {
                    long startTime = System.currentTimeMillis();
                    // Transport failures carry the client's own message but always use code 504.
                    postLoadFail(String.valueOf(504), message);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1689064727385L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });

        } else {
            loadWithoutBidding();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727386L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every failure report is deferred to the main thread, even when the caller is already on it.
     * The timeout check in handleLoadFail then runs in the same order as handleResponse.
     */
    private void postLoadFail(String code, String message) {
        long startTime = System.currentTimeMillis();
        MainThreadPoster.postToMain(() -> handleLoadFail(code, message));
          long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    private void handleLoadFail(String code, String message) {
        long startTime = System.currentTimeMillis();
        // After a timeout nothing is reported, so the next loader is not started twice.
        if (isTimeOut) {
                          long endTime = System.currentTimeMillis();
              if (endTime-startTime>1689064727386L) {
                  System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            return;
        }
        // The next loader starts first. Then the failure stat is recorded with code and message
        // joined by a separator. Then a loss notice goes out, but only when loss URLs exist and
        // the loader is in bidding mode.
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        sendLossNotice();
              long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * A null map is a no-op. Each of the two values is stored only when it is a String, and any
     * other type is logged and ignored.
     */
    protected void applyRequestIds(Map<String, Object> extMap) {
        long startTime = System.currentTimeMillis();
        if (extMap != null) {
            Object placementRequestId = extMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object requestId = extMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (requestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) requestId);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727386L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject parseAdvertisers = null;

        try {
            // A non-JSONObject result throws ClassCastException, which falls into the Throwable
            // catch below.
            JSONObject advertisers = (JSONObject) getAdvertisersInformation();
            if (advertisers != null) {
                // The value under this key is itself JSON text. It is parsed into a new object,
                // and two more fields from the outer object are copied into it. Parse errors also
                // go to the catch.
                if (advertisers.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    parseAdvertisers = new JSONObject(advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    parseAdvertisers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    parseAdvertisers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                }
            }

            // Returning here still runs the finally block. parseAdvertisers is null at that point,
            // so the finally block copies nothing.
            if (parseAdvertisers == null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727386L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

        } catch (Throwable t) {
            // On any failure, the ad object's class name is recorded in the statistics bean. With
            // the default getAdInstance returning null, nothing is recorded unless a subclass
            // overrides it.
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // The copy runs even after an exception once the nested object has been parsed, so
            // partly filled data is still saved. optString with a null default passes null to each
            // setter whose key is absent.
            if (parseAdvertisers != null) {


                mStatisticsAdBean.setAdAppName(parseAdvertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                mStatisticsAdBean.setAdAppDeveloperName(parseAdvertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                mStatisticsAdBean.setAdAppPackageName(parseAdvertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                mStatisticsAdBean.setAdDesc(parseAdvertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                mStatisticsAdBean.setAdTitle(parseAdvertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

        }
                  long endTime = System.currentTimeMillis();
          if (endTime-startTime>1689064727386L) {
              System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Returns null by default. setAdvertisersEvent then cannot record a class name on failure
     * unless a subclass returns its SDK ad object.
     */
    protected Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727386L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
