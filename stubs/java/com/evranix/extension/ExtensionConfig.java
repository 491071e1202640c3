// Stand-in for the evranix framework's ExtensionConfig: the settings of the extension library.
package com.evranix.extension;

import android.content.Context;

import com.evranix.extension.network.AsyncConfig;

public class ExtensionConfig {
    private static AsyncConfig appAsyncConfig;
    private static AsyncConfig remoteConfigCenter;
    private static boolean offline;
    private static boolean imageNativeLoading;
    private static boolean useWebpImage;

    public static void setAppAsyncConfig(String gatewayURL, String appKey, String appSecret) {
        appAsyncConfig = new AsyncConfig(gatewayURL, appKey, appSecret);
    }

    public static AsyncConfig getAppAsyncConfig() {
        return appAsyncConfig;
    }

    public static void setOffline(boolean offline) {
        ExtensionConfig.offline = offline;
    }

    public static void setImageNativeLoading(boolean imageNativeLoading) {
        ExtensionConfig.imageNativeLoading = imageNativeLoading;
    }

    public static void setUseWebpImage(boolean useWebpImage) {
        ExtensionConfig.useWebpImage = useWebpImage;
    }

    public static void initRemoteConfigCenter(Context context, String gatewayURL, String appKey, String appSecret, String configKey) {
        remoteConfigCenter = new AsyncConfig(gatewayURL, appKey, appSecret);
    }
}
