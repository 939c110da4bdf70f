// Stand-in for the ad SDK (not served here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/** The settings the SDK is started with. */
public class TTAdConfig {
    private String appId;

    public String getAppId() { return appId; }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public TTAdConfig build() { return config; }
    }
}
