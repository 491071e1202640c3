/*
 * Supplies the release environment's settings through Env. These are the HTTPS hosts for the main
 * site, the API gateway, the MOP gateway and the camera service, the key and secret pairs for the
 * two gateways, and the Release enum value. Each method returns a fixed value.
 */
package com.alvotro.doctor.app.env;

import com.alvotro.doctor.app.Env;

import io.terminus.evranix.env.EnvEnum;

public class EnvRelease implements Env {
    public EnvRelease() {
    }

    @Override
    public String mainURL() {
        return "https://doctor.app.example";
    }

    @Override
    public String networkGatewayUrl() {
        // The gateway sits under the same host that mainURL returns, at the /api/gateway path.
        return "https://doctor.app.example/api/gateway";
    }

    @Override
    public String appKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String appSecret() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public String mopGatewayUrl() {
        // The MOP gateway host and its key and secret are the same in release and test.
        return "https://mop.gateway.example/api/gateway";
    }

    @Override
    public String mopAppKey() {
        return "YOUR_MOP_APP_KEY";
    }

    @Override
    public String mopAppSecret() {
        return "YOUR_MOP_APP_SECRET";
    }

    @Override
    public EnvEnum baseEnvEnum() {
        return EnvEnum.Release;
    }

    @Override
    public String cameraGatewayURL() {
        return "https://iot.app.example";
    }
}
