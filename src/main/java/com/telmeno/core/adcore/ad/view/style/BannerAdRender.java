/*
 * Builds a banner-style native ad view in code: a vertical column of icon, title, description,
 * image and button, with an ad tag and a close view layered over it in a frame. Callers get the
 * views through the getters and toggle optional parts. render fills the texts, adds the ad's own
 * media view, puts the root into the host container and hands root and column to the ad data. The
 * close view empties the container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdPresenter;

/**
 * 横幅样式：图标、标题、描述、大图和按钮竖排，放在宿主给的容器里
 */
public class BannerAdRender implements INativeAdRender {
    private final Context context;
    private final ViewGroup container;
    private final FrameLayout root;
    private final LinearLayout content;
    private final ImageView icon;
    private final TextView title;
    private final TextView desc;
    private final ImageView image;
    private final TextView button;
    private final ImageView adTag;
    private final View close;

    public BannerAdRender(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        root = new FrameLayout(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        desc = new TextView(context);
        image = new ImageView(context);
        button = new TextView(context);
        content.addView(icon);
        content.addView(title);
        content.addView(desc);
        content.addView(image);
        content.addView(button);
        // The column is added first, so the ad tag and close view added after it are drawn on top
        // of it.
        root.addView(content);
        adTag = new ImageView(context);
        root.addView(adTag);
        close = new View(context);
        // Clicking close empties the whole host container, not only this root.
        close.setOnClickListener(v -> removeFromContainer());
        root.addView(close);
    }

    @Override
    public TextView getTitleView() {
        return title;
    }

    @Override
    public TextView getDescriptionView() {
        return desc;
    }

    @Override
    public TextView getButtonView() {
        return button;
    }

    @Override
    public ImageView getIconView() {
        return icon;
    }

    @Override
    public ImageView getImageView() {
        return image;
    }

    @Override
    public ImageView getAdTagView() {
        return adTag;
    }

    @Override
    public View getCloseView() {
        return close;
    }

    @Override
    public View getClickableView() {
        return content;
    }

    @Override
    public int getLayoutId() {
        // 0 stands for no layout resource; the views are built in the constructor instead.
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getRootView() {
        // Unchecked cast: a caller that asks for a type other than FrameLayout gets a
        // ClassCastException at its assignment.
        return (T) root;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void setCloseVisible(boolean show) {
        close.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdTagVisible(boolean show) {
        adTag.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setIconVisible(boolean show) {
        icon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 填入文字和广告标识（各广告源的 getAdId / getAdTitle 给的是标题 / 描述），
     * 放进容器，交给广告数据按根视图登记展示和点击
     */
    @Override
    public void render(AdPresenter<?> adData) {
        title.setText(adData.getAdId());
        desc.setText(adData.getAdTitle());
        button.setText(adData.getButtonText());
        // A type of 0 leaves the tag image as it is; any other value is used as an image resource
        // id.
        if (adData.getAdType() != 0) {
            adTag.setImageResource(adData.getAdType());
        }
        View media = adData.getAdView();
        // The media view is added only while it has no parent, so rendering twice with the same ad
        // neither adds it twice nor throws.
        if (media != null && media.getParent() == null) {
            content.addView(media);
        }
        // Clearing first leaves just one ad in the container when render is called again.
        container.removeAllViews();
        // 样式被包装时（如 ContainerAdWrapper），根视图已在包装的容器里，放进去的是那个容器
        container.addView(root.getParent() != null ? (View) root.getParent() : root);
        // Both root and column are passed to the ad data; the column is also what getClickableView
        // returns.
        adData.show(root, content);
    }

    /** 从容器移除 */
    public void removeFromContainer() {
        container.removeAllViews();
    }
}
