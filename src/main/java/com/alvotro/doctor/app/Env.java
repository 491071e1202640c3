/*
 * Declares the per-environment settings the app reads at startup: the web domain, three gateway
 * URLs, and key/secret pairs for two of those gateways.
 */
package com.alvotro.doctor.app;

import io.terminus.evranix.env.BaseEnv;

public interface Env extends BaseEnv {
    public String mainURL();
    public String networkGatewayUrl();
    public String appKey();
    public String appSecret();
    public String mopGatewayUrl();
    public String mopAppKey();
    public String mopAppSecret();
    public String cameraGatewayURL();
}
