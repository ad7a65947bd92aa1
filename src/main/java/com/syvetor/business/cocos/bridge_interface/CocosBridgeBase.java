/*
 * Base of game bridges: it holds the hosting page and hands out its activity until destroy() drops
 * the page, after which getActivity() returns null.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GameHost;

/**
 * 游戏桥接的基类：持有承载游戏的页面
 */
public class CocosBridgeBase {
    protected GameHost mGamePage;

    public CocosBridgeBase(GameHost gameHost) {
        mGamePage = gameHost;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
