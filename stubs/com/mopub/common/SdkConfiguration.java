// Stand-in for the MoPub SDK (com.mopub.common.SdkConfiguration). Carries nothing.
package com.mopub.common;

import java.util.Map;

/**
 * Keeps none of the builder's settings, unlike MoPub.
 */
public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClass,
                Map<String, String> configuration) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
