// Stand-in for the evranix framework's com.evranix.business.BusinessConfig: the business module's stored settings.
package com.evranix.business;

import com.evranix.extension.network.AsyncConfig;

public class BusinessConfig {
    private static AsyncConfig appUpdateAsyncConfig;
    private static boolean imageUploadByGateway;
    private static String registProtocolUrl;
    private static String registProtocolName;
    private static String loginIdInputHint;

    /**
     * The gateway UpdateService asks for a newer version.
     */
    public static void setAppUpdateAsyncConfig(String gatewayURL, String appKey, String appSecret) {
        appUpdateAsyncConfig = new AsyncConfig(gatewayURL, appKey, appSecret);
    }

    public static AsyncConfig getAppUpdateAsyncConfig() {
        return appUpdateAsyncConfig;
    }

    public static void setImageUploadByGateway(boolean byGateway) {
        imageUploadByGateway = byGateway;
    }

    public static void setRegistProtocolUrl(String url) {
        registProtocolUrl = url;
    }

    public static void setRegistProtocolName(String name) {
        registProtocolName = name;
    }

    /**
     * The framework registered its own resources here; the stand-in's screens are built in code
     * and have none, so there is nothing to register.
     */
    public static void ResourceRegist() {
    }

    /**
     * The login screen shows it in the login id field.
     */
    public static void setLoginIdInputHint(String hint) {
        loginIdInputHint = hint;
    }

    public static String getLoginIdInputHint() {
        return loginIdInputHint;
    }

    /**
     * The framework registered its own JS bridge handlers here; the app registers every handler
     * its pages call itself (StartActivity), so the stand-in has none to add.
     */
    public static void JsBridgeRegist() {
    }
}
