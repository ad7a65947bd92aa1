// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: a rewarded video. A load fills at
// once with one ad built from the request; a show runs it through: shown, exposed, video complete, reward, closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private final String token;
    private AdData ad;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    // volumeOn: the stand-in plays no sound either way
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    // the check runs on the network's server, which the stand-in has not
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        ad = new AdData(posId, token);
        shown = false;
        handler.post(listener::onADLoad);
        handler.post(listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (ad == null || shown) {
            return;
        }
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(listener::onVideoComplete);
        handler.post(() -> listener.onReward(reward));
        handler.post(listener::onADClose);
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    // bid notices go to the network's server, which the stand-in has not
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
