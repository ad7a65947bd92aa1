/*
 * Runs an Alipay authorization in two stages: a server request through the main service returns
 * JSON whose data object carries a Base64 string, which is decompressed into the auth info passed
 * to the Alipay SDK's AuthTask. The SDK's result map is wrapped in AlipayResult, and its status
 * and result code decide which of the three callback outcomes fires. Request errors, missing
 * fields and exceptions thrown while issuing the request all end in onFailure with a message. The
 * notify helpers drop the outcome when the callback is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AlipayResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权辅助类
 */
public class AlipayAuthHelper {
    
    /**
     * Tag shared by every LogUtils call in this class.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUCCESS_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CANCEL_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FAILURE_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUCCESS_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ERROR_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FALLBACK_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * 支付宝授权登录
     * @param activity 触发授权的页面
     * @param callback 授权结果回调
     */
    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        // Only exceptions thrown while issuing the request reach this catch; a failed response
        // goes through the error lambda to notifyRequestError instead.
        try {
            ServiceRouter.getInstance().getMainService()
                    .requestVipGift(
                            response -> handleAuthResult(callback, activity, response),
                            error -> notifyRequestError(callback, error)
                    );
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 处理授权接口返回结果
     */
    private static void handleAuthResult(AlipayAuthCallback callback, Activity activity, JSONObject response) {
        // optJSONObject returns null when the key is absent or its value is not an object, and the
        // check below turns that into a failure.
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Logs the whole raw response before any field is checked.
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());

        if (data == null) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String targetId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // optString returns an empty string for a missing key, so both an absent and a blank value
        // fail here.
        if (TextUtils.isEmpty(targetId)) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The field holds Base64 text of compressed bytes: decoding, then decompressing, then
        // reading the bytes as UTF-8 yields the auth info string for the SDK; malformed Base64
        // makes Base64.decode throw IllegalArgumentException.
        byte[] compressed = Base64.decode(targetId, Base64.DEFAULT);
        byte[] decompressed = LzCodec.decompress(compressed);

        String decrypted = new String(decompressed, StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decrypted);

        // authV2 is a blocking call into the Alipay SDK that returns its outcome as a map; the
        // second argument asks the SDK to show its loading indicator.
        Map<String, String> resultMap = new AuthTask(activity).authV2(decrypted, true);
        AlipayResult authResult = new AlipayResult(resultMap, true);
        String resultStatus = authResult.getResultStatus();

        // The auth code is masked as *** when present, so only the user id appears in the log in
        // clear.
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (TextUtils.isEmpty(authResult.getAuthCode()) ? "" : "***") + StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getUserId());

        // Success needs the SUCCESS_STATUS status and the SUCCESS_CODE result code together, and
        // then a non-empty auth code and user id; a success status with any other result code is
        // not accepted here and is tested against the branches below.
        if (TextUtils.equals(resultStatus, SUCCESS_STATUS) && TextUtils.equals(authResult.getResultCode(), SUCCESS_CODE)) {
            if (!TextUtils.isEmpty(authResult.getAuthCode()) && !TextUtils.isEmpty(authResult.getUserId())) {
                notifySuccess(callback, new AlipayAuthBean(authResult.getAuthCode(), authResult.getUserId()));
            } else {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (TextUtils.equals(resultStatus, CANCEL_STATUS)) {
            // Cancellation is reported on its own through onCancel, with no reason string.
            notifyCancel(callback);
        } else if (TextUtils.equals(resultStatus, FAILURE_STATUS)) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(authResult.getResultCode(), ERROR_CODE)) {
            // Reached only when the status matched none of the three status constants, so the
            // result code alone chooses between this message and the fallback.
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Every other combination of status and code ends here.
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private static void notifyRequestError(AlipayAuthCallback callback, VolleyError error) {
        // The Volley message is passed through unchanged, so the reason may be null.
        notifyFailure(callback, error.getMessage());
    }
    
    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
    
    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
    
    /**
     * Shared exit for every failure path in this class, including network errors.
     */
    private static void notifyFailure(AlipayAuthCallback callback, String reason) {
        if (callback != null) {
            callback.onFailure(reason);
        }
    }
}
