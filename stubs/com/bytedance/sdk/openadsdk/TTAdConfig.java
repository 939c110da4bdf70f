// Stand-in for the ad SDK (not served here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/** The settings the SDK is started with; the stand-in reads none of them. */
public class TTAdConfig {

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { return this; }
        public TTAdConfig build() { return config; }
    }
}
