// Stand-in for the Kuaishou ad SDK's KSAdVideoPlayConfigImpl: the video play settings of a native ad's video view.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsAdVideoPlayConfig;

public class KSAdVideoPlayConfigImpl implements KsAdVideoPlayConfig {
    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }
}
