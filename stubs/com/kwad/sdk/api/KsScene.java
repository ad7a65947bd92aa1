// Stand-in for the Kuaishou ad SDK's KsScene: the ad request a load is built from.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;
    final String bidResponse;

    private KsScene(Builder builder) {
        posId = builder.posId;
        bidResponse = builder.bidResponse;
    }

    /**
     * Only the position id and the bid response shape the stand-in's ad; the other settings tell
     * the real SDK how to pick, size and reward an ad from its server, which the stand-in has not.
     */
    public static class Builder {
        private final long posId;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
