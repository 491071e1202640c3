/*
 * Keeps the unread-message count in the private SharedPreferences file "message" under a single
 * int key, and refreshes it from the gateway. getUnReadMessage fetches the count asynchronously,
 * stores it, then announces it on EventBus. clearMessage only stores 0 and posts nothing, so
 * callers such as XRHomePagePresenter post their own "message.clear" event. getMessageNumber
 * returns 0 until a count has been stored.
 */
package com.alvotro.doctor.app.module.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Strings;
import com.evranix.extension.ExtensionConfig;
import com.evranix.extension.network.AsyncPersistence;
import com.evranix.extension.network.AsyncResponseHandler;
import com.alvotro.doctor.app.event.MessageEvent;
import com.alvotro.doctor.app.rtspVideo.Async;

import org.greenrobot.eventbus.EventBus;

/**
 * 未读消息管理
 */
public class MessageManager {

    private static final String PREFERENCES_NAME = "message";
    private static final String KEY_NUMBER = "unread_number";

    /**
     * Asks the gateway for the unread count only when a session is stored. The count is saved
     * before the MessageEvent "message.set" is posted, so subscribers that reread it see the new
     * value.
     */
    public static void getUnReadMessage(final Context mContext) {
        if (Strings.isNullOrEmpty(AsyncPersistence.getSessionId(mContext))) {
            return;
        }
        Async.get(ExtensionConfig.getAppAsyncConfig())
                .method("get.message.unread.count")
                .needLogin(true)
                .needTimeStamp(false)
                .setContext(mContext)
                .returnClassIs(Integer.class)
                .execute(new AsyncResponseHandler<Integer>() {
                    @Override
                    public void execute(Boolean isSuccess, Integer number, ResponseError responseError) {
                        // A failed call or a null count leaves both the stored number and the
                        // subscribers untouched.
                        if (isSuccess && null != number) {
                            saveMessageNumber(mContext, number);
                            EventBus.getDefault().post(new MessageEvent("message.set", String.valueOf(number)));
                        }
                    }
                });
    }

    public static void saveMessageNumber(Context mContext, int number) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getMessageNumber right after this already returns the new value.
        getPreferences(mContext).edit().putInt(KEY_NUMBER, number).apply();
    }

    public static int getMessageNumber(Context mContext) {
        return getPreferences(mContext).getInt(KEY_NUMBER, 0);
    }

    public static void clearMessage(Context mContext) {
        saveMessageNumber(mContext, 0);
    }

    private static SharedPreferences getPreferences(Context mContext) {
        // Every method opens the same named file, so all of them share one count; MODE_PRIVATE
        // keeps the file to this app.
        return mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
