// Stand-in for the CSJ (Pangle) ad SDK's TTNativeAd: a self-rendered ad.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class TTNativeAd {
    private final Map<String, Object> mediaExtraInfo;

    TTNativeAd(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** The stand-in's ad holds no player or view to release. */
    public void destroy() {
    }
}
