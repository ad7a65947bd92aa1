/*
 * Loads a Kuaishou reward ad, either directly or through server-to-server bidding, and reports how
 * the bid turned out. In bidding mode, loadAfterInit asks the SDK for a bid token built from
 * buildScene and sends it through KuaiShouBiddingClient. On a usable bid it rewrites the first
 * bid's ecpm and win URL, stores the result as JSON in bidResponse and reports the price through
 * onBidSuccess. Every failure branch is posted to the main thread, where it moves on to the next
 * loader, records the failure and sends a loss notice. sendWinNotice and sendLossNotice fill
 * values into notice URLs and fire requests whose results are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 快手激励广告加载器基类
 *
 */
public abstract class KsRewardAdLoader extends BiddingAdLoader {
    // 直接竞价
    private static final int SOURCE_TYPE_DIRECT = 1;
    // 间接竞价
    private static final int SOURCE_TYPE_INDIRECT = 2;

    /**
     * JSON form of the adjusted bid response, set only after a successful bid; buildScene passes
     * it to the SDK, so a scene built before the bid resolves does not carry it.
     */
    protected String bidResponse;

    public KsRewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // requestBidToken returns null when the SDK load manager is absent, so that case and
            // an empty token both fail with code 504 before any network call.
            final String token = requestBidToken();
            if (TextUtils.isEmpty(token)) {
                handleBidFailureAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            KuaiShouBiddingClient.getInstance().requestBidding(token, positionId, new NetCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleResponse((KuaiShouS2SBiddingBean.Resp) data);
                }

                // Only the first entry of adBidsList is used; any further bids in the response are
                // ignored.
                public void handleResponse(KuaiShouS2SBiddingBean.Resp s2sBiddingBean) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = s2sBiddingBean.getKsOriginResponse();
                    boolean hasBids = false;
                    if (!ksOriginResponse.getAdBidsList().isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids ad = ksOriginResponse.getAdBidsList().get(0);
                        if (!TextUtils.isEmpty(String.valueOf(ad.getBidEcpm()))) {
                            hasBids = true;
                            String winNoticeUrl = ad.getWinNoticeUrl();
                            // The bid is rebuilt with its ecpm value copied into the bidEcpm
                            // field, and that value is also filled into the win URL.
                            long bidEcpm = ad.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                            }
                            try {
                                KuaiShouS2SBiddingBean.AdBids fixAdBids = ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build();
                                KuaiShouS2SBiddingBean.KsOriginResponse fixResponse = ksOriginResponse.toBuilder().setAdBids(0, fixAdBids).build();
                                KsRewardAdLoader.this.bidResponse = JsonFormat.printToString(fixResponse);
                                // The ecpm is divided by 100.0 to get the reported price, so an
                                // ecpm of 1250 becomes 12.5.
                                Double priceDouble = ad.getEcpm() / 100.0;
                                KsRewardAdLoader.this.onBidSuccess(bidResponse, priceDouble, winNoticeUrl, ad.getLossNoticeUrl());
                            } catch (Exception e) {
                               // Any exception while rebuilding the protobuf or printing it as
                               // JSON clears hasBids, so the failure branch below runs instead of
                               // onBidSuccess.
                               hasBids = false;
                            }
                        }
                    }

                    if (!hasBids) {
                        String code = String.valueOf(504);
                        // A result other than 1 replaces the default 504 code; for example, a
                        // result of 40003 is reported as code "40003".
                        if (ksOriginResponse.getResult() != 1) {
                            code = String.valueOf(ksOriginResponse.getResult());
                        }
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg())) {
                            errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{}) + ksOriginResponse.getErrorMsg();
                        }
                        handleBidFailureAsync(code, errorMsg);
                    }
                }

                @Override
                public void onFail(String s) {
                    // A network failure keeps the client's message and uses code 504, like the
                    // other failures in this method.
                    handleBidFailureAsync(String.valueOf(504), s);
                }
            });
        } else {
            // When bidding mode is off, the subclass's loadWithoutBidding performs the plain load.
            loadWithoutBidding();
        }
    }

    /**
     * Runs the given load step only when the SDK load manager exists; otherwise it moves on to the
     * next loader and records a load failure instead.
     */
    protected void runIfSdkReady(Runnable run) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        run.run();
    }

    @Override
    protected void sendWinNotice() {
        if (winNoticeUrl != null) {
            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm());
            // Two values are filled into the win URL: this loader's ecpm and secondPrice.
            String url = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpm())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(secondPrice));
            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((NetRequestBuilder) NetRequestBuilder.builder(AdConfig.getContext())
                    .url(url).success((Response.Listener<String>) response -> onEcpmReportResponse(response))
                    .fail(error -> onEcpmReportError(error)).build())
                    .request();
        }
    }

    private void onEcpmReportResponse(String response) {
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onEcpmReportError(VolleyError error) {
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 广告竞价失败上报
     */
    @Override
    protected void sendLossNotice() {
        if (lossNoticeUrl != null) {
            String loss_reason = String.valueOf(lossReason);

            // The winning loader's source type decides the reported values: a match on the first
            // string gives adn_id 1 and keeps the default primary_id, and any other type gives
            // adn_id 2 with primary_id chosen below.
            String code = winnerLoader.getSource().getSourceType();
            int adn_id = SOURCE_TYPE_INDIRECT;
            if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adn_id = SOURCE_TYPE_DIRECT;
            }
            String primary_id = StringDecoder.decode(new byte[]{}, new byte[]{});
            // 间接竞价时按来源类型选择上报值
            if (adn_id == SOURCE_TYPE_INDIRECT) {
                if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    primary_id = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    primary_id = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    primary_id = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    primary_id = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // Three values are filled into the loss URL in order: the loss reason, adn_id and
            // primary_id.
            String loss_notice_url = lossNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), loss_reason)
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adn_id))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), primary_id);

            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loss_notice_url);
            ((NetRequestBuilder) NetRequestBuilder.builder(AdConfig.getContext())
                    .url(loss_notice_url).success((Response.Listener<String>) response -> onLossReportResponse(response))
                    .fail(error -> onLossReportError(error)).build())
                    .request();
        }
    }

    private void onLossReportResponse(String response) {
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onLossReportError(VolleyError error) {
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM is computed only for bidding loads, since only they get a price from the bid
        // response.
        return isBiddingMode();
    }

    private void handleBidFailureAsync(final String code, final String msg) {
        // The failure handling runs on the main thread through MainThreadPoster, whatever thread
        // the caller is on.
        MainThreadPoster.postToMain(() -> {
            handleBidFailure(code, msg);
        });
    }

    private void handleBidFailure(final String code, final String msg) {
        // After a timeout this does nothing, so a late failure does not advance to the next loader
        // or send a loss notice a second time.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        // sendLossNotice sends a request only when lossNoticeUrl is set.
        sendLossNotice();
    }

    protected KsScene.Builder buildScene() {
        // positionId must parse as a long; a non-numeric id throws NumberFormatException here,
        // which also affects requestBidToken.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraData = new HashMap<>();
        // Two entries, built from the reward callback user id and the extra data, are attached to
        // the scene as reward callback data.
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    private String requestBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        // The token is requested for a fresh scene, which also carries bidResponse if a previous
        // bid already set it.
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A failed cast or any other throwable while fetching the advertiser info is logged
            // and stops the method, leaving the statistics unchanged.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // When an app name is present, the app name, developer and package are recorded;
            // otherwise the product name is used as the app name.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The ad description is recorded in both cases, as long as the base info exists.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }

    }

    /**
     * Copies a request id from the extra map into the statistics when the map and that entry
     * exist; a null map or a missing key leaves the statistics unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> ext) {
        if (ext != null) {
            Object rid = ext.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (rid != null) {
                mStatisticsAdBean.setPlacementRequestId(rid.toString());
            }
        }
    }

}
