/*
 * A frame layout whose one child, made in the constructor, is an inner frame that fills the width
 * and wraps its content height; callers put the ad's picture or video into that inner frame
 * through getMediaContainer.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 原生广告的素材区：图片或视频放在 {@link #getMediaContainer()} 里
 */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 素材容器 */
    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }
}
