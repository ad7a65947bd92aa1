/*
 * Destroys a banner ad once its view leaves its container for good. bindDestroy listens for the
 * view's detach from the window and posts the check to the next main-thread turn. If by then the
 * view is no longer a child of the container, or the container is off the window, onDestroy runs;
 * otherwise the listener is added back to wait for the next detach.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import unnamed.MainThreadPoster;

/**
 * 横幅广告的生命周期跟随它的视图：视图离开容器或容器所在的窗口时销毁广告
 * （离开的那一刻父视图和窗口都还没变，下一轮主线程消息里再看）
 */
public class BannerLifecycleHelper {

    public static void bindDestroy(ViewGroup container, View bannerView, Runnable onDestroy) {
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removed before posting, so a second detach before the check runs cannot queue a
                // second check and destroy twice.
                v.removeOnAttachStateChangeListener(this);
                MainThreadPoster.postToMain(() -> {
                    // A null container always destroys. A view that is detached and then put back
                    // into the same attached container keeps its ad and waits for the next detach.
                    if (container == null || v.getParent() != container || !container.isAttachedToWindow()) {
                        onDestroy.run();
                    } else {
                        v.addOnAttachStateChangeListener(this);
                    }
                });
            }
        });
    }
}
