package com.alvotro.doctor.app.jsbridge;

import android.content.Intent;

import com.alvotro.doctor.app.event.GoBackEvent;

import io.terminus.evranix.bridge.AbstractBridgeHandler;
import io.terminus.evranix.bridge.BridgeContextHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * h5 go back功能
 */
public class GoBackHandler extends AbstractBridgeHandler {
    private static final int HANDLER_REQUEST_ID_GOBACK = 26;
    private static final String HANDLER_NAME = "goBack";

    public GoBackHandler() {
        setId(HANDLER_REQUEST_ID_GOBACK);
        setName(HANDLER_NAME);
    }

    @Override
    public void directExecute(String param, BridgeContextHandler handler, CallBackFunction callBackFunction) {

        // Only posts GoBackEvent; a registered subscriber does the actual back navigation. Param
        // and callback are unused.
        EventBus.getDefault().post(new GoBackEvent());
    }

    @Override
    public void resultExecute(BridgeContextHandler handler, Intent intent, CallBackFunction callBackFunction) {
    }
}
