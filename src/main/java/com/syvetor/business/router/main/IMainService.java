/*
 * Exposes the main module's work to other modules: config, VIP and other server requests, dialogs,
 * and checks on the activity stack. Request methods that take a Volley Listener and ErrorListener
 * deliver the reply as an org.json JSONObject or as a Volley error. They also declare throws
 * Exception, so callers must handle a checked exception from the call itself, apart from the error
 * listener.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.RetryCallback;
import unnamed.UserProfile;
import unnamed.VipCallback;

/**
 * The main module's service, as ServiceRouter hands it out by type.
 */
public interface IMainService extends IProvider {
    View getDebugView(Context context);

    void requestConfig(UserProfile userProfile);

    void postRequest(UserProfile userProfile, com.android.volley.Response.Listener<JSONObject> listener,
                     com.android.volley.Response.ErrorListener errorListener) throws Exception;

    void requestAlipayAuth(AlipayAuthBean alipayAuthBean, com.android.volley.Response.Listener<JSONObject> listener,
                           com.android.volley.Response.ErrorListener errorListener) throws Exception;

    void requestVipGift(com.android.volley.Response.Listener<JSONObject> listener,
                        com.android.volley.Response.ErrorListener errorListener) throws Exception;

    void loadVipInfo();

    /**
     * Of the VIP methods, only this one takes a callback; loadVipInfo and syncVipInfo return
     * nothing to the caller.
     */
    void loadVipInfoWithCallback(VipCallback callback);

    void syncVipInfo();

    void showNoNetworkDialog(Context activity, RetryCallback callback);

    void requestByString(String paramStr, com.android.volley.Response.Listener<JSONObject> listener,
                         com.android.volley.Response.ErrorListener errorListener) throws Exception;

    void requestByType(int type);

    void showPasswordDialogOnUi(Activity activity);

    boolean isMainActivityInStack();

    boolean isTopActivityMain();
}
