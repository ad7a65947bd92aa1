// Stand-in for the CSJ (Pangle) ad SDK's TTDrawFeedAd: a self-rendered full-screen video feed ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(String codeId, Map<String, Object> mediaExtraInfo) {
        super(codeId, mediaExtraInfo);
    }

    /** The stand-in's ad plays no video. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** The stand-in's ad advertises no app, so nothing is ever downloaded. */
    public void setActivityForDownloadApp(Activity activity) {
    }
}
