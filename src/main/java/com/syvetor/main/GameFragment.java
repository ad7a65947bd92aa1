/*
 * Game page fragment whose layout holds the game's GLSurfaceView and a FeedAdContainerView, both
 * looked up in initView. It gives the ad container to the base class on request and runs engine
 * work by queuing it on the surface's GL thread.
 */
package com.syvetor.main;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

/**
 * 主页的游戏页：承载游戏画面与叠在其上的广告容器
 */
public class GameFragment extends CocosBaseFragment {
    private FeedAdContainerView adContainer;
    private GLSurfaceView surfaceView;

    @Override
    protected int layoutResID() {
        return R.layout.main_fragment_game;
    }

    @Override
    protected void initView(View rootView) {
        adContainer = rootView.findViewById(R.id.main_ad_container);
        surfaceView = rootView.findViewById(R.id.main_game_surface);
    }

    @Override
    public FeedAdContainerView getAdContainer() {
        return adContainer;
    }

    /**
     * 游戏引擎在游戏画面的 GL 线程上运行
     */
    @Override
    public void runOnGLThread(Runnable runnable) {
        // queueEvent runs the task later on the surface's render thread; surfaceView is only set
        // in initView, so this relies on initView having run.
        surfaceView.queueEvent(runnable);
    }
}
