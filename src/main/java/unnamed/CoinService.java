/*
 * Declares the coin and withdrawal operations: reading coin configs, changing a user's coins with
 * or without an ad, and reading balances, records and history. Every method returns nothing; each
 * delivers its result to a success listener or a failure to an error listener.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 金币与提现
 */
public interface CoinService {
    void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener);

    void getCoinConfig(String key, CallBackListener<CoinConfig> coinConfigListener, CallBackErrorListener errorListener);

    /**
     * The ad id ties the coin change to an ad; operateCoinDirect makes the same kind of change
     * without one.
     */
    void operateCoinWithAd(String key, int operateType, Double coin, String adId, CallBackListener<OperateCoinInfo> operateCoinInfoListener, CallBackErrorListener errorListener);

    void operateCoinDirect(String key, int operateType, Double change_coin, CallBackListener<OperateCoinInfo> operateCoinInfoListener, CallBackErrorListener errorListener);

    /**
     * Results are paged by the page argument and returned as raw JSON.
     */
    void getCoinDetail(String key, int page, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void getCoinRecordList(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void getCoinHistory(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void getCoinStatus(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void withdrawToWechat(String config_id, String user_coin, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    /**
     * Withdraws by a numeric type with an auth value and a bank user, and answers with a common
     * response.
     */
    void withdrawByType(int type, String auth, String bankUser, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);
}
