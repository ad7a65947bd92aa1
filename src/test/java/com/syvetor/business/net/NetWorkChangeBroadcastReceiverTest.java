package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {

    private NetworkChangeEvent got;

    @Subscribe
    public void onEvent(NetworkChangeEvent event) {
        got = event;
    }

    // no active network: the receiver posts state 1
    @Test
    public void postsNoNetworkWhenDisconnected() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        EventBus.getDefault().register(this);
        try {
            new NetWorkChangeBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, got.state);
    }
}
