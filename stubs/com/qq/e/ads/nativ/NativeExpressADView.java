// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: one express ad view. Rendering
// gives it the asked width; it is exposed once shown in a window and clicked when tapped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ADSize adSize;
    private final AdData ad;
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize adSize, AdData ad, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.ad = ad;
        this.listener = listener;
        setOnClickListener(v -> dispatch(() -> this.listener.onADClicked(this)));
    }

    public AdData getBoundData() {
        return ad;
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void render() {
        if (adSize.getWidth() > 0) {
            setMinimumWidth((int) (adSize.getWidth() * getResources().getDisplayMetrics().density));
        }
        dispatch(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            dispatch(() -> listener.onADExposure(this));
        }
    }

    // bid notices go to the network's server, which the stand-in has not
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        listener = null;
    }

    private void dispatch(Runnable callback) {
        handler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }
}
