/*
 * Receives the callbacks of the WeChat SDK. onCreate and onNewIntent pass the intent to an IWXAPI
 * built from AppConfig.settingB, and the SDK then calls back onReq or onResp. Auth responses go to
 * AdConfig.onWxAuthResp. Every other response is treated as a payment result: it goes once to the
 * callback WxPayManager holds and is then posted through WxPayHelper. Each callback finishes the
 * activity.
 */
package com.syvetor.business.wx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;

/**
 * 接收微信回调：授权应答交给等待的登录回调，支付结果交给等待的回调并广播
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.settingB, false);
        // handleIntent returns false when the intent carries nothing for the SDK; no callback will
        // come, so the activity closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent() so that later reads see the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            AdConfig.onWxAuthResp(resp);
            finish();
            return;
        }
        Pair<Integer, String> result = WxPayHelper.toPayResult(resp);
        WxPayCallback callback = WxPayManager.getInstance().getCallback();
        if (callback != null) {
            callback.onResult(result);
            // Cleared after one use, so a later response cannot fire the same callback twice.
            WxPayManager.getInstance().setCallback(null);
        }
        // Posted whether or not a callback was waiting, so receivers other than the waiting caller
        // also learn the result.
        WxPayHelper.postPayResult(result.first, result.second);
        finish();
    }
}
