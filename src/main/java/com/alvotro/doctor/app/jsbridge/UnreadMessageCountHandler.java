package com.alvotro.doctor.app.jsbridge;

import android.content.Intent;

import com.google.gson.Gson;
import com.alvotro.doctor.app.event.MessageEvent;

import io.terminus.evranix.bridge.AbstractBridgeHandler;
import io.terminus.evranix.bridge.BridgeContextHandler;

import org.greenrobot.eventbus.EventBus;

public class UnreadMessageCountHandler extends AbstractBridgeHandler {

    /**
     * Parses {"unreadCount": n} with Gson; the field name must match the JSON key.
     */
    private UnreadMessageCountParam getParam(String json) {
        return new Gson().fromJson(json, UnreadMessageCountParam.class);
    }

    public UnreadMessageCountHandler() {
        // Bridge id 24 under the JS name "setMessageUnreadCount".
        setId(24);
        setName("setMessageUnreadCount");
    }

    @Override
    public void directExecute(String param, BridgeContextHandler handler, CallBackFunction callBackFunction) {

        // The count is sent as a string under "message.set"; a missing unreadCount becomes "null"
        // through string concatenation.
        MessageEvent messageEvent = new MessageEvent("message.set", "" + getParam(param).getUnreadCount());
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void resultExecute(BridgeContextHandler handler, Intent intent, CallBackFunction callBackFunction) {

    }

    public static class UnreadMessageCountParam {
        private Integer unreadCount;

        public Integer getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(Integer unreadCount) {
            this.unreadCount = unreadCount;
        }
    }
}
