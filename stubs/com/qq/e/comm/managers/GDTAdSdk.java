// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the SDK manager.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    // the buyer id this installation bids under
    private final String buyerId = UUID.randomUUID().toString();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> options) {
        return buyerId;
    }
}
