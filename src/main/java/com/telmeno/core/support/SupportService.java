/*
 * Two UI services: launchWithdrawActivity opens the web activity on a server page, and
 * LaunchGeneralDialog shows a message in a plain dialog over an Activity.
 */
package com.telmeno.core.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.services.ISupportService;

/**
 * 提现页和通用弹窗，SDK 初始化时登记
 */
public class SupportService implements ISupportService {

    /** 提现页：服务端的网页 */
    @Override
    public void launchWithdrawActivity(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_URL, NetUrlUtils.joinUrl(NetUrlUtils.getServiceHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        // NEW_TASK lets a non-Activity context, such as the application, start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 通用弹窗：在当前页面上显示消息 */
    @Override
    public void LaunchGeneralDialog(Context context, int id, String message, SceneAdPath path) {
        // A non-Activity context falls back to the top Activity, since a dialog needs an Activity
        // window.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        // With no Activity, or one already finishing, the message is dropped rather than shown on
        // a closing window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
