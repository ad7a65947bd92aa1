/*
 * Main activity that hosts the game. onCreate attaches a GameFragment to the game container, wraps
 * it in a CocosInterfaceImpl, binds that to the game surface through CocosBridgeHandle and
 * registers with EventBus. The scheme extra from the launching intent is kept, refreshed on each
 * new intent, and handed to the game when it asks through a LaunchStatusEvent. Resume, pause and
 * back presses are passed on to the fragment. onDestroy undoes the EventBus registration, the
 * bridge and the interface, in that order.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.main.debug.DebugFlagChecker;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigHandler;
import unnamed.LaunchStatusEvent;
import unnamed.RewardEvent;
import unnamed.ServiceRouter;
import unnamed.UserInfoHandler;
import unnamed.VipStateHandler;

/**
 * 主页：承载游戏，接收启动页带来的 scheme，并订阅 MainSubscriberIndex 为它登记的事件
 */
public class MainActivity extends BaseActivity {
    private String scheme;
    private GameFragment gameFragment;
    private CocosInterfaceImpl cocosInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        // The extra's key comes from StringDecoder; onNewIntent reads the same key again.
        scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        gameFragment = new GameFragment();
        gameFragment.attach(this, findViewById(R.id.main_game_container));
        cocosInterface = new CocosInterfaceImpl(gameFragment);
        CocosBridgeHandle.bindBridge(cocosInterface, findViewById(R.id.main_game_surface));
        // Only when DebugFlagChecker reports debug as enabled is the main service's debug view
        // added over the game container at its wrapped size.
        if (DebugFlagChecker.isDebugEnabled()) {
            ((ViewGroup) findViewById(R.id.main_game_container)).addView(ServiceRouter.getInstance().getMainService().getDebugView(this),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Registering replays the latest sticky VipStateHandler event at once, because that
        // subscriber is sticky, so registration comes after the fragment and the bridge are set
        // up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Refreshes scheme so the next LaunchStatusEvent reports the newest intent's value; the
        // value becomes null if the new intent lacks the extra.
        scheme = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameFragment.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameFragment.onPause();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, and the default handling runs only when it
        // returns false.
        if (!gameFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching the subscribers while the bridge and the
        // interface are torn down.
        EventBus.getDefault().unregister(this);
        CocosBridgeHandle.recycle();
        cocosInterface.destroy();
        super.onDestroy();
    }

    /**
     * 游戏询问启动状态：回给它启动页带来的 scheme
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusEvent(LaunchStatusEvent event) {
        // A null or empty scheme completes the handler with no argument instead of passing the
        // value.
        if (TextUtils.isEmpty(scheme)) {
            event.handler.complete();
        } else {
            event.handler.complete(scheme);
        }
    }

    /**
     * Sticky: on registration EventBus also delivers the last event of this type that was posted
     * before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onVipStateEvent(VipStateHandler event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoHandler event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdConfigChangeEvent(AdConfigHandler event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardAdEvent(RewardEvent event) {
    }
}
