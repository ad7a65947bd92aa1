// Stand-in for the CSJ (Pangle) ad SDK's TTFeedAd: a self-rendered feed ad.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(String codeId, Map<String, Object> mediaExtraInfo) {
        super(codeId, mediaExtraInfo);
    }
}
