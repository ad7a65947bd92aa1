/*
 * A loading dialog that cannot be cancelled. Its image can be loaded from a URL with Glide, and a
 * null or empty URL hides the image.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载框，可换成页面给的加载图
 */
public class LoadingV2Dialog extends BaseDialog {
    private final ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_dialog_loading_v2);
        setCancelable(false);
        imageView = contentView.findViewById(R.id.loading_image);
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Glide.with(view) ties the load to that view's lifecycle.
        Glide.with(imageView).load(url).into(imageView);
    }
}
