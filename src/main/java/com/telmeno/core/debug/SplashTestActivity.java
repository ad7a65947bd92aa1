/*
 * A test page that loads the ad position named in the intent extra into a full-screen FrameLayout.
 * It shows the ad once loading finishes and finishes itself when the ad fails or closes.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdLoggingListener;

/**
 * 调试：加载并展示输入的广告位（开屏铺满页面），广告关闭或失败时退出
 */
public class SplashTestActivity extends Activity {
    /**
     * Package-private so that FeedTestDialogActivity, in the same package, writes the same extra
     * key.
     */
    static final String KEY_POSITION = "position";

    private AdWorker adWorker;

    public static void start(Context context, String position) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(KEY_POSITION, position);
        // Starting from a context that is not an Activity, such as the application context, needs
        // NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        // Gives the ad worker this page's container to draw into.
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(KEY_POSITION)), params, new AdLoggingListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows only after loading succeeds, with this activity as the host.
                adWorker.show(SplashTestActivity.this);
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                finish();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        // Loading starts only after the listener is attached, so its callbacks drive showing and
        // finishing.
        adWorker.load();
    }
}
