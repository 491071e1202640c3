// Stand-in for the evranix framework's AsyncPersistence: the session id in SharedPreferences "evranix_async", key "msid".
package com.evranix.extension.network;

import android.content.Context;

public class AsyncPersistence {
    private static final String PREFS = "evranix_async";
    private static final String KEY = "msid";

    public static String getSessionId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static void setSessionId(Context context, String sessionId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, sessionId).commit();
    }
}
