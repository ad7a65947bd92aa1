// Stand-in for the CSJ (Pangle) ad SDK's TTAdManager: makes ad loaders and client bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Base64;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The token the bidding server reads the request from: the slot's code id, the ad type and
     * whether a template (express) ad is asked for.
     */
    public String getBiddingToken(AdSlot adSlot, boolean isExpressAd, int adType) {
        String request = adSlot.codeId + ":" + adType + ":" + isExpressAd;
        return Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
    }
}
