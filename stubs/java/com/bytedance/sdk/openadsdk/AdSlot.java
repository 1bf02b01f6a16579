// Stand-in for the Pangle ad SDK's AdSlot (not served): which ad to load and at what size. No ad
// is loaded here, so the builder keeps none of it.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
