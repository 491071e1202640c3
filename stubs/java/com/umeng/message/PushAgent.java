// Stand-in for Umeng push's PushAgent: enable gives the device a registration id (made once and kept
// in SharedPreferences) and reports it to the callback; the handler and notification settings are
// accepted and have nothing to act on. No push service is contacted.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent sInstance;

    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /**
     * Registers the device: the stored id, or a new one on the first call. The callback is told on
     * the main thread after this returns, as a reply from the service would be.
     */
    public void enable(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        final String registrationId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegistered(registrationId);
            }
        });
    }

    /**
     * The id given by enable, or "" before the device was ever registered.
     */
    public String getRegistrationId() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        // the stand-in has no use for it
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        // the stand-in has no use for it
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        // the stand-in has no use for it
    }

    public void setNotificationPlayLights(int notificationPlayLights) {
        // the stand-in has no use for it
    }

    public void setNotificationPlayVibrate(int notificationPlayVibrate) {
        // the stand-in has no use for it
    }

    public void setDebugMode(boolean debugMode) {
        // the stand-in has no use for it
    }
}
