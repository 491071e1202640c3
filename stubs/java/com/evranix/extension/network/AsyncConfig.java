// Stand-in for the evranix framework's AsyncConfig: where a gateway is and the app's key and secret.
package com.evranix.extension.network;

public class AsyncConfig {
    private String gatewayURL;
    private String appKey;
    private String appSecret;

    public AsyncConfig() {
    }

    public AsyncConfig(String gatewayURL, String appKey, String appSecret) {
        this.gatewayURL = gatewayURL;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getGatewayURL() {
        return gatewayURL;
    }

    public void setGatewayURL(String gatewayURL) {
        this.gatewayURL = gatewayURL;
    }
}
