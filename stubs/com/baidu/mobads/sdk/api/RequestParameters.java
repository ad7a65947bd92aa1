// Stand-in for the Baidu ad SDK, which no registry serves: the parameters of an ad request. The price of
// the ad a request fills with is taken from the request's own values.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RequestParameters {
    final int width;
    final int height;
    private final Map<String, String> extras;
    private final Map<String, String> custExt;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
        extras = builder.extras;
        custExt = builder.custExt;
    }

    // the ecpm, in cents, of the ad served for this request
    static String ecpmLevel(String appSid, String adPlaceId, RequestParameters parameters) {
        int hash = parameters == null ? Objects.hash(appSid, adPlaceId)
                : Objects.hash(appSid, adPlaceId, parameters.width, parameters.height, parameters.extras,
                parameters.custExt);
        return String.valueOf(100 + Math.floorMod(hash, 9900));
    }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> extras = new HashMap<>();
        private final Map<String, String> custExt = new HashMap<>();

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
