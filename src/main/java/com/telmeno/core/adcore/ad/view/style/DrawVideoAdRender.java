/*
 * A banner style that adds setters for the button's background colour and text colour.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * 竖版视频（Draw）样式：素材放法同 {@link BannerAdRender}，按钮的底色和文字颜色由宿主给
 */
public class DrawVideoAdRender extends BannerAdRender {

    public DrawVideoAdRender(Context context, ViewGroup container) {
        super(context, container);
    }

    /** 按钮底色，多于一种颜色时为从左到右的渐变 */
    public void setButtonColors(int[] colors) {
        // An empty array leaves the background as it is; two or more colours, such as red then
        // blue, give a gradient running from red on the left to blue on the right.
        if (colors.length == 1) {
            getButtonView().setBackgroundColor(colors[0]);
        } else if (colors.length > 1) {
            getButtonView().setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }

    public void setButtonTextColor(int color) {
        getButtonView().setTextColor(color);
    }
}
