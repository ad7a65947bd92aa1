// Stand-in for the Baidu ad SDK, which no registry serves: splash callbacks.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
