/*
 * Checks that NetWorkChangeBroadcastReceiver posts a NetworkChangeEvent with status 0 for
 * Robolectric's connected default network.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {

    /**
     * Set by the subscriber; it stays null until an event arrives.
     */
    private NetworkChangeEvent posted;

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        posted = event;
    }

    @Test
    public void connectedNetworkIsPostedAsZero() {
        // EventBus delivers on the posting thread by default, so the event is recorded before the
        // test unregisters, and only what onReceive posts is caught.
        EventBus.getDefault().register(this);
        new NetWorkChangeBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        EventBus.getDefault().unregister(this);

        assertEquals(0, posted.status);
    }
}
