// Stand-in for the Baidu ad SDK, which no registry serves: one express (SDK-drawn) ad, priced from its
// request. Rendering makes its view at the asked size; the view is exposed once shown in a window and
// clicked when tapped.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {
    // a plain express ad in the full width
    private static final int STYLE_FULL_WIDTH = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final RequestParameters parameters;
    private final String ecpmLevel;
    private ExpressInteractionListener listener;
    private View expressView;

    ExpressResponse(Context context, RequestParameters parameters, String ecpmLevel) {
        this.context = context;
        this.parameters = parameters;
        this.ecpmLevel = ecpmLevel;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    // bid notices go to the network's server, which the stand-in has not
    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public int getStyleType() {
        return STYLE_FULL_WIDTH;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = new FrameLayout(context) {
            private boolean exposed;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!exposed) {
                    exposed = true;
                    dispatch(() -> listener.onAdExposed());
                }
            }
        };
        view.setOnClickListener(v -> dispatch(() -> listener.onAdClick()));
        expressView = view;
        float width = parameters == null ? 0 : parameters.width;
        float height = parameters == null ? 0 : parameters.height;
        dispatch(() -> listener.onAdRenderSuccess(view, width, height));
    }

    public boolean isAdAvailable() {
        return expressView != null;
    }

    public View getExpressAdView() {
        return expressView;
    }

    // the stand-in opens no download dialog that would need the activity
    public void bindInteractionActivity(Activity activity) {
    }

    private void dispatch(Runnable callback) {
        handler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
