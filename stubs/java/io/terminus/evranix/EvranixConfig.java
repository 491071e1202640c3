// Stand-in for the evranix framework's EvranixConfig: the web container's settings.
package io.terminus.evranix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.common.base.Strings;
import com.tencent.smtt.sdk.QbSdk;

public class EvranixConfig {
    private static String domain;
    private static String productName;
    private static String versionName;
    private static boolean useX5Core;
    private static boolean useNewJsResponseStruct;

    public static void setDomain(String domain) {
        EvranixConfig.domain = domain;
    }

    public static String getDomain() {
        return domain;
    }

    /**
     * Also reads the app's versionName for the user agent.
     */
    public static void setProductName(Context context, String productName) {
        EvranixConfig.productName = productName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("EvranixConfig", "no package info", e);
        }
    }

    public static String getProductName() {
        return productName;
    }

    /**
     * The device's http agent followed by " terminus:<product name>:<versionName>".
     */
    public static String getUserAgent() {
        return Strings.nullToEmpty(System.getProperty("http.agent")) + " terminus:" + productName + ":" + versionName;
    }

    /**
     * Switching X5 on starts the X5 core's initialisation.
     */
    public static void setUseX5Core(boolean useX5Core, Context context, QbSdk.PreInitCallback callback) {
        EvranixConfig.useX5Core = useX5Core;
        if (useX5Core) {
            QbSdk.initX5Environment(context, callback);
        }
    }

    public static boolean getUseX5Core() {
        return useX5Core;
    }

    /**
     * New struct: bridge answers are {"success":true,"result":...}; old: the result alone.
     */
    public static void setUseNewJsResponseStruct(boolean useNewJsResponseStruct) {
        EvranixConfig.useNewJsResponseStruct = useNewJsResponseStruct;
    }

    public static boolean getUseNewJsResponseStruct() {
        return useNewJsResponseStruct;
    }

    public static boolean getPageLoadingAnimation() {
        return true;
    }
}
