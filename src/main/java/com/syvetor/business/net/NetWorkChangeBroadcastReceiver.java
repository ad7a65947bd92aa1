/*
 * Turns each connectivity broadcast into a NetworkChangeEvent on the default EventBus. The event
 * carries 0 when an active network is available and 1 otherwise, so only subscribers registered on
 * that bus hear of the change.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook runs before any handling, so every received broadcast is tracked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent); {
            // 获取手机的连接服务管理器，这里是连接管理器类
            ConnectivityManager cm = (ConnectivityManager) ContextCompat.getSystemService(context, ConnectivityManager.class);
            // A null result means there is no active network, and the else branch handles it.
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) { // 网络已连接
                EventBus.getDefault().post(new NetworkChangeEvent(0));
            } else { // 非网络状态
                EventBus.getDefault().post(new NetworkChangeEvent(1));
            }
        }
    }
}
