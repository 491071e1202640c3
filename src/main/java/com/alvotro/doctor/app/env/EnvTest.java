/*
 * Supplies the test environment's settings through Env. These are the hosts for the main site, the
 * API gateway, the MOP gateway and the camera service, the two gateways' key and secret pairs, and
 * the Test enum value. Each method returns a fixed value.
 */
package com.alvotro.doctor.app.env;

import com.alvotro.doctor.app.Env;

import io.terminus.evranix.env.EnvEnum;

/**
 * 测试环境地址
 */
public class EnvTest implements Env {
    public EnvTest() {
    }

    @Override
    public String mainURL() {
        // Unlike EnvRelease, the test hosts use http rather than https.
        return "http://doctor-test.app.example";
    }

    @Override
    public String networkGatewayUrl() {
        return "http://doctor-test.app.example/api/gateway";
    }

    @Override
    public String appKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String appSecret() {
        return "YOUR_APP_SECRET";
    }

    /**
     * The MOP gateway host and its key and secret match the release environment.
     */
    @Override
    public String mopGatewayUrl() {
        return "http://mop.gateway.example/api/gateway";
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
        return EnvEnum.Test;
    }

    @Override
    public String cameraGatewayURL() {
        return "http://iot-test.app.example";
    }
}
