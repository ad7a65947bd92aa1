// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: only the members the app calls.
package com.sigmob.windad;

import java.util.UUID;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** A fresh bidding token for a server-side bid request. */
    public String getSDKToken() {
        return UUID.randomUUID().toString();
    }
}
