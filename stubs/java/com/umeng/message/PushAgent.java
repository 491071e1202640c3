// Stand-in for Umeng push's PushAgent: enable gives the device a registration id (made once and kept
// in SharedPreferences) and reports it to the callback; the handler and notification settings are
// kept. No push service is contacted.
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
    private UmengMessageHandler mMessageHandler;
    private UmengNotificationClickHandler mNotificationClickHandler;
    private int mNotificationPlaySound;
    private int mNotificationPlayLights;
    private int mNotificationPlayVibrate;
    private boolean mDebugMode;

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
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(registrationId);
                }
            });
        }
    }

    /**
     * The id given by enable, or "" before the device was ever registered.
     */
    public String getRegistrationId() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        mMessageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        mNotificationClickHandler = notificationClickHandler;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        mNotificationPlaySound = notificationPlaySound;
    }

    public void setNotificationPlayLights(int notificationPlayLights) {
        mNotificationPlayLights = notificationPlayLights;
    }

    public void setNotificationPlayVibrate(int notificationPlayVibrate) {
        mNotificationPlayVibrate = notificationPlayVibrate;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }
}
