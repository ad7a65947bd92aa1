/*
 * The contract between ad data and a style. The getters expose the view each piece of ad material
 * goes into, the setters show or hide optional parts, and render fills everything from an
 * AdPresenter. getRootView is generic so a caller can take the root as its own ViewGroup subtype
 * without writing a cast.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AdPresenter;

/**
 * 原生广告的样式：给出放素材的各个视图，把广告数据填进去
 */
public interface INativeAdRender {
    /** 标题 */
    TextView getTitleView();

    /** 描述 */
    TextView getDescriptionView();

    /** 按钮文字 */
    TextView getButtonView();

    /** 图标 */
    ImageView getIconView();

    /** 大图 */
    ImageView getImageView();

    /** 广告标识 */
    ImageView getAdTagView();

    /** 关闭按钮 */
    View getCloseView();

    /** 可点击的区域 */
    View getClickableView();

    /** 样式的布局 */
    int getLayoutId();

    /** 样式的根视图 */
    <T extends ViewGroup> T getRootView();

    /**
     * The context the style's views were built with.
     */
    Context getContext();

    /** 宿主给的容器 */
    ViewGroup getContainer();

    /** 是否显示关闭按钮 */
    void setCloseVisible(boolean show);

    /** 是否显示广告标识 */
    void setAdTagVisible(boolean show);

    /** 是否显示图标 */
    void setIconVisible(boolean show);

    /** 填入广告数据并展示 */
    void render(AdPresenter<?> adData);
}
