/*
 * Starts a WeChat pay request from an order bean and reduces the outcome to an integer code with a
 * message. pay stores the caller's callback in the shared WxPayManager before sending, and clears
 * it again on each failure path it handles itself. toPayResult converts an SDK response into a
 * code and message pair, and postPayResult broadcasts such a pair as a PayResultEvent on the
 * default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付辅助类
 *
 */
public class WxPayHelper {


    public static void pay(Activity context, AppWXPayBean wxPayBean, WxPayCallback callback) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, wxPayBean.appId, false);
        // Paying needs a minimum supported API level in the installed WeChat app. Below that level
        // the caller gets code 3 at once and a toast is shown.
        if (iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            WxPayManager.getInstance().setCallback(callback);

            PayReq req = new PayReq();
            req.appId = wxPayBean.appId;
            req.partnerId = wxPayBean.partnerId;
            req.prepayId = wxPayBean.prepayId;
            req.packageValue = wxPayBean.packageStr;
            req.nonceStr = wxPayBean.nonceStr;
            req.timeStamp = wxPayBean.timestamp;
            req.sign = wxPayBean.sign;

            // When sendReq returns false the request was not sent, so the callback registered
            // above is read back, given code 3 and then cleared.
            if (!iwxapi.sendReq(req)) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            callback.onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static Pair<Integer, String> toPayResult(BaseResp resp) {
        // Codes are 0 for errCode 0, 1 for -2, 2 for -1, and 3 for any other errCode; for example,
        // errCode -2 yields (1, its message). A response that is not a pay response also gets code
        // 3, but it keeps this initial message.
        int code = 2;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case -2:
                    code = 1;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 0:
                    code = 0;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    code = 3;
                    message = (resp.errStr == null || "".equals(resp.errStr)) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.errStr;
                    break;
            }
        } else {
            code = 3;
        }

        return Pair.create(code, message);
    }

    public static void postPayResult(int code, String message) {
        PayResultEvent event = new PayResultEvent();
        event.code = code;
        event.message = message;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
