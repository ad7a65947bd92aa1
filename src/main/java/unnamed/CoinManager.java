/*
 * Gives callers one entry point for coin configuration, coin operations, coin records and
 * withdrawals, and turns each call into an asynchronous request whose outcome reaches the caller's
 * listeners. Every public method hands its work to runWhenLoggedIn, which runs the request at once
 * when a user id is present and otherwise after a login attempt ends. Coin configuration, coin
 * operations, detail, user info and records go through coinClient; history, status and withdrawals
 * go through withdrawClient. Each response handler parses the JSONObject with fastjson or org.json
 * and passes the result to dispatchResult, and each failure goes to dispatchError. Both of these
 * post the listener call to the main thread through MainThreadPoster.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide implementation of CoinService reached only through getInstance, since the
 * constructor is implicit and only SingletonHolder calls it. The two client fields are the only
 * shared state, and no method mutates either of them, so the instance can serve concurrent calls
 * without extra coordination of its own.
 */
public class CoinManager implements CoinService {

    /**
     * Built once, when the singleton is first created, from AdConfig.getContext(), so AdConfig
     * must already hold a context before the first getInstance call. Every coin-side request
     * (config, operate, detail, user info, record list) goes through this one client.
     */
    private final EncryptedApiRequest coinClient = new EncryptedApiRequest(AdConfig.getContext());
    /**
     * Second client, also built with AdConfig.getContext() at singleton creation; it carries coin
     * history, coin status and both withdraw requests, including the requests sent only after a wx
     * or ali login finishes.
     */
    private final WithdrawNetController withdrawClient = new WithdrawNetController(AdConfig.getContext());

    /**
     * Holder idiom: the JVM initializes SingletonHolder only on first use and only once, so the
     * CoinManager and its two clients are built lazily and concurrent first callers all receive
     * the same object.
     */
    private static class SingletonHolder {
        private static final CoinManager instance = new CoinManager();
    }

    /**
     * Returns the shared instance; the first call triggers SingletonHolder initialization, which
     * in turn runs both client constructors.
     */
    public static CoinManager getInstance() {
        // Every method measures its own duration and prints it once it passes a fixed threshold
        long currentTimeMillis = System.currentTimeMillis();
        CoinManager instance = SingletonHolder.instance;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Gate used by every public method: the runnable runs synchronously when a user id is cached,
     * runs later from a login callback when it is not, and never runs when no IUserService is
     * registered. It returns before any network result exists, so callers learn the outcome only
     * through their listeners.
     */
    private void runWhenLoggedIn(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);
        // With no user service there is no way to check or start a login, so the method returns
        // without running the request, and neither the success nor the error listener of the
        // caller is ever invoked.
        if (userService == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1689064725686L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();

        // A non-null user id is the only test for being logged in; when it holds, the request is
        // issued directly on the caller's thread before this method returns.
        if (wxUserLoginResult != null && wxUserLoginResult.getUserId() != null) {
            runnable.run();
        } else {
            // Both the success and the failure callback of loginByAdHead lead to runnable.run(),
            // so the wrapped request is sent once the login attempt ends, whether or not it
            // produced a user.
            userService.loginByAdHead(
                    result -> runOnWxLogin(runnable, result),
                    error -> runOnLoginError(runnable, error)
            );
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Login failure is not passed on; the VolleyError is dropped and the pending request is sent
     * anyway.
     */
    private static void runOnLoginError(Runnable runnable, VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        runnable.run();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The login result is not inspected; reaching this callback only signals that the pending
     * request may now be sent.
     */
    private static void runOnWxLogin(Runnable runnable, WxUserLoginResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        runnable.run();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends the coin config list request with no parameters through postEmpty. The listener and
     * error listener are captured by the two anonymous Volley listeners, so they stay reachable
     * until one of them fires.
     */
    private void requestCoinConfigList(CallBackErrorListener errorListener, CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postEmpty(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The cast assumes coinClient delivers a JSONObject; any other object
                        // would throw ClassCastException here, and dispatchResult would not be
                        // reached.
                        handleResponse((JSONObject) response);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725683L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleResponse(JSONObject response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // One string field of the response is parsed as a JSON array of
                        // CoinConfig; org.json's optString yields an empty string when the field
                        // is missing, and whatever parseArray returns for that text is what the
                        // listener receives.
                        List<CoinConfig> coinConfigList = JSON.parseArray(
                                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                                CoinConfig.class
                        );
                        // Result delivery is posted to the main thread by dispatchResult, so this
                        // network callback returns without running caller code.
                        dispatchResult(coinConfigList, errorListener, callBackListener);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725683L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Network or server failures go through dispatchError, which converts them
                        // with CommonResp.dealByVolleyError on the main thread.
                        dispatchError(error, errorListener);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725684L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The public signature takes the success listener first, but requestCoinConfigList takes the
     * error listener first, so the two are swapped when forwarded inside the lambda.
     */
    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, final CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinConfigList(errorListener, callBackListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as requestCoinConfigList except that key is sent as the single request parameter
     * and one object is parsed instead of a list.
     */
    private void requestCoinConfig(String key, CallBackErrorListener errorListener, CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postSingleParam(key, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1689064725684L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                // parseObject maps one response field onto a single CoinConfig, which is what
                // getCoinConfig's listener is typed for.
                CoinConfig coinConfig = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                dispatchResult(coinConfig, errorListener, callBackListener);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1689064725684L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long currentTimeMillis = System.currentTimeMillis();
                dispatchError(error, errorListener);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1689064725684L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinConfig(String key, CallBackListener<CoinConfig> coinConfigListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // key and both listeners are captured by the lambda, so they are kept until the login gate
        // runs the request, possibly later from a login callback.
        runWhenLoggedIn(() -> requestCoinConfig(key, errorListener, coinConfigListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses between two coin-operation requests: without a cached StatisticsAdBean for adId it
     * sends the plain operation, and with one it adds five ad attributes and the ecpm. For
     * example, an adId that is not in StatisticsAdCache takes the plain path, exactly like a null
     * adId.
     */
    @Override
    public void operateCoinWithAd(String key, int operateType, Double coin, String adId, CallBackListener<OperateCoinInfo> operateCoinInfoListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The cache is queried before the null check on adId, so getAdBean also receives a null
        // adId; the branch below treats a null adId as having no bean whatever getAdBean returns.
        StatisticsAdBean adBean = StatisticsAdCache.getInstance().getAdBean(adId);
        // Falling back to requestOperateCoin means the coin operation is still sent when ad data
        // is missing, only without the ad attributes.
        if (adId == null || adBean == null) {
            runWhenLoggedIn(() -> requestOperateCoin(key, operateType, coin, errorListener, operateCoinInfoListener));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1689064725686L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The ad attributes are read now, on the caller's thread, and captured in the lambda, so
        // the request sent after a possible login uses these values even if the cache entry
        // changes or is removed in the meantime.
        String sceneAdId = adBean.getPlacementId();
        // The numeric position type is sent as text; for example a position type of 3 becomes "3".
        String adPosType = String.valueOf(adBean.getAdPositionType());
        double showEcpm = adBean.getTrueEcpm();
        String adSourceId = adBean.getSourceId();
        String adPos = adBean.getPositionId();

        runWhenLoggedIn(() -> requestOperateCoinWithAd(key, operateType, coin, adId, showEcpm, sceneAdId, adPosType, adSourceId, adPos, errorListener, operateCoinInfoListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain coin operation through postEncryptedSimple, carrying only key, operateType and the
     * coin amount; it is reached from operateCoinWithAd when no ad bean is available.
     */
    private void requestOperateCoin(String key, int operateType, Double change_coin, CallBackErrorListener errorListener, CallBackListener operateCoinInfoListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postEncryptedSimple(key, operateType, change_coin,
                response -> handleOperateCoinResponse(errorListener, operateCoinInfoListener, response),
                error -> handleOperateCoinError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds OperateCoinInfo from one response field, then, if a second field holds a JSON object,
     * overrides actualCoin from a numeric field inside it. optDouble falls back to -1 when that
     * inner field is missing or not numeric, so a present inner object without it gives actualCoin
     * -1, while an absent inner object leaves actualCoin as parsed.
     */
    private void handleOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener operateCoinInfoListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);

        JSONObject earnCoinObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (earnCoinObj != null) {
            operateCoinInfo.setActualCoin(earnCoinObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }

        // The parsed object is delivered through the main-thread post of dispatchResult together
        // with the possibly overridden actualCoin.
        dispatchResult(operateCoinInfo, errorListener, operateCoinInfoListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Ad-attributed coin operation: postEncryptedFull sends the same three operation values as the
     * plain path plus adId, ecpm and the four ad fields captured in operateCoinWithAd.
     */
    private void requestOperateCoinWithAd(String key, int operateType, Double change_coin, String adId,
                                          double showEcpm, String sceneAdId, String adPosType, String adSourceId, String adPos,
                                          CallBackErrorListener errorListener, CallBackListener operateCoinInfoListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postEncryptedFull(key, operateType, change_coin, adId, showEcpm, sceneAdId, adPosType, adSourceId, adPos,
                response -> handleOperateCoinWithAdResponse(errorListener, operateCoinInfoListener, response),
                error -> handleOperateCoinWithAdError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Response parsing matches handleOperateCoinResponse: the inner object, when present, replaces
     * actualCoin, with -1 used when its numeric field cannot be read.
     */
    private void handleOperateCoinWithAdResponse(CallBackErrorListener errorListener, CallBackListener operateCoinInfoListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);

        JSONObject earnCoinObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (earnCoinObj != null) {
            operateCoinInfo.setActualCoin(earnCoinObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }

        dispatchResult(operateCoinInfo, errorListener, operateCoinInfoListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Third coin-operation variant, sent through postEncrypted; it is used only by
     * operateCoinDirect and never consults the ad cache.
     */
    private void requestOperateCoinDirect(String key, int operateType, Double change_coin, CallBackErrorListener errorListener, CallBackListener operateCoinInfoListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postEncrypted(key, operateType, change_coin,
                response -> handleOperateCoinDirectResponse(errorListener, operateCoinInfoListener, response),
                error -> handleOperateCoinDirectError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike operateCoinWithAd there is no adId and no cache lookup; the operation is always sent
     * through requestOperateCoinDirect once the login gate runs it.
     */
    @Override
    public void operateCoinDirect(String key, int operateType, Double change_coin, CallBackListener<OperateCoinInfo> operateCoinInfoListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestOperateCoinDirect(key, operateType, change_coin, errorListener, operateCoinInfoListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same parsing rule as the other two operation handlers: the main field becomes
     * OperateCoinInfo, and a nested object can override actualCoin, defaulting to -1.
     */
    private void handleOperateCoinDirectResponse(CallBackErrorListener errorListener, CallBackListener operateCoinInfoListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);

        JSONObject earnCoinObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (earnCoinObj != null) {
            operateCoinInfo.setActualCoin(earnCoinObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }

        dispatchResult(operateCoinInfo, errorListener, operateCoinInfoListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinDirectError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Paged coin detail request; key and page are passed to postWithCode as given, with no range
     * check on page here.
     */
    private void requestCoinDetail(String key, int page, CallBackErrorListener errorListener, CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postWithCode(key, page,
                response -> handleCoinDetailResponse(errorListener, callBackListener, response),
                error -> handleCoinDetailError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response is forwarded unparsed, so the getCoinDetail listener receives the whole
     * JSONObject and must read the fields itself.
     */
    private void handleCoinDetailResponse(CallBackErrorListener errorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchResult(response, errorListener, callBackListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725687L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinDetailError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both listeners are carried through the login gate into requestCoinDetail; the caller's page
     * value is sent unchanged.
     */
    @Override
    public void getCoinDetail(String key, int page, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinDetail(key, page, errorListener, callBackListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * User coin info request sent through postEncryptedKey with the userId supplied by the caller.
     */
    private void requestUserCoinInfo(String userId, CallBackErrorListener errorListener, CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postEncryptedKey(userId,
                response -> handleUserCoinInfoResponse(errorListener, callBackListener, response),
                error -> handleUserCoinInfoError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The userId argument is sent as given; it is not replaced by the id that runWhenLoggedIn
     * checks or obtains through login.
     */
    @Override
    public void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener) {
      long currentTimeMillis = System.currentTimeMillis();
      runWhenLoggedIn(() -> requestUserCoinInfo(userId, errorListener, callBackListener));
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1689064725686L) {
          System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    private void handleUserCoinInfoResponse(CallBackErrorListener errorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // One response field is parsed into UserCoinInfo; when the field is missing, optString
        // yields an empty string and the listener receives whatever parseObject returns for it.
        UserCoinInfo userCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        dispatchResult(userCoinInfo, errorListener, callBackListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Coin record list request for the given userId through postWithKey on the coin client.
     */
    private void requestCoinRecordList(String userId, CallBackErrorListener errorListener, CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        coinClient.postWithKey(userId,
                response -> handleCoinRecordResponse(errorListener, callBackListener, response),
                error -> handleCoinRecordError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinRecordList(String userId, CallBackListener<org.json.JSONArray> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinRecordList(userId, errorListener, callBackListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinRecordResponse(CallBackErrorListener errorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // optJSONArray returns null when the field is missing or is not an array, and that null is
        // still posted to the success listener rather than treated as an error.
        dispatchResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, callBackListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinRecordError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Coin history is fetched through withdrawClient, not coinClient, but its result is handled
     * the same way as the record list.
     */
    private void requestCoinHistory(String userId, CallBackErrorListener errorListener, CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        withdrawClient.requestCoinHistory(userId,
                response -> handleCoinHistoryResponse(errorListener, callBackListener, response),
                error -> handleCoinHistoryError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinHistory(String userId, CallBackListener<org.json.JSONArray> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinHistory(userId, errorListener, callBackListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinHistoryResponse(CallBackErrorListener errorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // As with records, a missing or non-array field reaches the success listener as null.
        dispatchResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, callBackListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinHistoryError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Coin status request, also carried by withdrawClient and keyed by the caller's userId.
     */
    private void requestCoinStatus(String userId, CallBackErrorListener errorListener, CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        withdrawClient.requestCoinStatus(userId,
                response -> handleCoinStatusResponse(errorListener, callBackListener, response),
                error -> handleCoinStatusError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinStatus(String userId, CallBackListener<org.json.JSONArray> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinStatus(userId, errorListener, callBackListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinStatusResponse(CallBackErrorListener errorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener gets the array from one response field, or null when that field cannot be
        // read as an array.
        dispatchResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, callBackListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinStatusError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Entry for the wx withdrawal: the login gate runs first, and the account-binding check inside
     * requestWechatWithdrawAuth happens only after that.
     */
    @Override
    public void withdrawToWechat(String config_id, String user_coin, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestWechatWithdrawAuth(config_id, user_coin, callBackListener, errorListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the withdrawal at once when wx info is bound; otherwise it starts loginWithWx with the
     * application context and sends the withdrawal only after a successful authorization. The
     * returned user service is used without a null check.
     */
    private void requestWechatWithdrawAuth(String config_id, String user_coin, CallBackListener callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            sendWechatWithdraw(config_id, user_coin, callBackListener, errorListener);
        } else {
            AdConfig.loginWithWx(AdConfig.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Only a non-null result with code 0 counts as authorized; any other code, or
                    // a null result, produces a VolleyError that reaches the caller's error
                    // listener instead of a withdrawal.
                    if (loginResult != null && loginResult.getResultCode() == 0) {
                        sendWechatWithdraw(config_id, user_coin, callBackListener, errorListener);
                    }else {
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1689064725685L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Of the three wx callbacks, only onWxLoginAuthorizeResult continues the
                // withdrawal; this one and onResp only time themselves.
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1689064725685L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1689064725685L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Issues the wx withdrawal through withdrawClient; config_id and user_coin are passed as
     * strings exactly as received.
     */
    private void sendWechatWithdraw(String config_id, String user_coin, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        withdrawClient.withdrawToWechat(config_id, user_coin,
                response -> handleWechatWithdrawResponse(errorListener, callBackListener, response),
                error -> handleWechatWithdrawError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWechatWithdrawResponse(CallBackErrorListener errorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The code field defaults to -2 when missing or not an integer, and the result is sent to
        // the success listener whatever the code is; for example a response without the field
        // yields CommonResp(-2, ""), so telling success from failure by code is up to the
        // listener.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp resp = new CommonResp(code, "");
        dispatchResult(resp, errorListener, callBackListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWechatWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Generic withdrawal; the type chooses the binding check and the login flow inside
     * requestWithdraw once the login gate has run.
     */
    @Override
    public void withdrawByType(int type, String auth, String bankUser, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestWithdraw(type, auth, bankUser, callBackListener, errorListener));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 1 follows the wx path and type 2 the ali path; for any other type nothing is sent and
     * neither listener is called, so the caller gets no response at all.
     */
    private void requestWithdraw(int type, String auth, String bankUser, CallBackListener callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);

        // The wx branch mirrors requestWechatWithdrawAuth: a bound account sends the request at
        // once, an unbound one sends it only after an authorization result with code 0.
        if (type == 1) { 
            if (userService.hasBindWxInfo()) {
                sendWithdrawRequest(type, auth, bankUser, callBackListener, errorListener);
            } else {
                AdConfig.loginWithWx(AdConfig.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A null result or a non-zero result code turns into an error for the
                        // caller; no withdrawal is sent in that case.
                        if (loginResult != null && loginResult.getResultCode() == 0) {
                            sendWithdrawRequest(type, auth, bankUser, callBackListener, errorListener);
                        } else {
                            dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725685L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // This callback and onResp do nothing beyond timing; the withdrawal continues
                    // only from onWxLoginAuthorizeResult.
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725685L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725685L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (type == 2) { 
            // The ali branch checks hasBindAliInfo; when it is bound the request goes out at once,
            // with no login step.
            if (userService.hasBindAliInfo()) {
                sendWithdrawRequest(type, auth, bankUser, callBackListener, errorListener);
            } else {
                // loginWithAli is given an activity, not the application context, so when
                // ActivityUtils reports no top activity the caller gets an error at once and no
                // login is attempted.
                if (ActivityUtils.getTopActivity() == null) {
                    dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1689064725686L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The top activity is looked up a second time here rather than reusing the checked
                // value.
                AdConfig.loginWithAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        long currentTimeMillis = System.currentTimeMillis();
                        sendWithdrawRequest(type, auth, bankUser, callBackListener, errorListener);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725685L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoginFailure(String cause) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The failure cause string is appended to a fixed decoded prefix to form
                        // the VolleyError message that reaches the caller through dispatchError.
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + cause), errorListener);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1689064725685L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by both the bound and the just-logged-in paths of requestWithdraw, so every
     * withdrawal type that gets this far goes out through one withdrawClient call.
     */
    private void sendWithdrawRequest(int type, String auth, String bankUser, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        withdrawClient.withdraw(type, auth, bankUser,
                response -> handleWithdrawResponse(errorListener, callBackListener, response),
                error -> handleWithdrawError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWithdrawResponse(CallBackErrorListener errorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same rule as the wx handler: -2 stands in when the code field is absent or not an
        // integer, the message is always empty, and every response goes to the success listener.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp resp = new CommonResp(code, "");
        dispatchResult(resp, errorListener, callBackListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every failure path in the class ends here; the post hands the error to the main thread, so
     * the conversion to CommonResp and the listener call run there and not on the network thread.
     */
    private void dispatchError(VolleyError error, CallBackErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        MainThreadPoster.postToMain(() -> notifyError(errorListener, error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null error listener makes the failure disappear silently; otherwise
     * CommonResp.dealByVolleyError turns the VolleyError into the object the listener receives.
     */
    private static void notifyError(CallBackErrorListener errorListener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single exit for all success results: data and listener are captured in the posted lambda, so
     * the listener runs on the main thread after this method has returned. The errorListener
     * argument plays no part in the delivery.
     */
    private <T> void dispatchResult(T data, CallBackErrorListener errorListener, CallBackListener<T> callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        MainThreadPoster.postToMain(() -> notifySuccess(callBackListener, data));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw CallBackListener, so no type check links data to the listener; each caller
     * passes the type its public method declares, for example a JSONArray for the record list,
     * which may also be null.
     */
    private static void notifySuccess(CallBackListener listener, Object data) {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onSuccess(data);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1689064725686L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
