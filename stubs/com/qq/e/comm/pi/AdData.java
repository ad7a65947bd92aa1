// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the data of one served ad,
// built from its request (placement id and, when bidding, the bid token).
package com.qq.e.comm.pi;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class AdData {
    private final int ecpm;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public AdData(String posId, String token) {
        // the price in cents, taken from the request's own values
        ecpm = 100 + Math.floorMod(Objects.hash(posId, token), 9900);
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm / 100.0);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
