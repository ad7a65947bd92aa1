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
public interface g {
    /** 标题 */
    TextView b();

    /** 描述 */
    TextView d();

    /** 按钮文字 */
    TextView e();

    /** 图标 */
    ImageView c();

    /** 大图 */
    ImageView g();

    /** 广告标识 */
    ImageView j();

    /** 关闭按钮 */
    View f();

    /** 可点击的区域 */
    View m();

    /** 样式的布局 */
    int h();

    /** 样式的根视图 */
    <T extends ViewGroup> T i();

    Context k();

    /** 宿主给的容器 */
    ViewGroup l();

    /** 是否显示关闭按钮 */
    void a(boolean show);

    /** 是否显示广告标识 */
    void b(boolean show);

    /** 是否显示图标 */
    void c(boolean show);

    /** 填入广告数据并展示 */
    void a(AdPresenter<?> adData);
}
