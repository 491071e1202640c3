package com.alvotro.doctor.app.jsbridge;

import android.content.Intent;

import com.alvotro.doctor.app.module.User.UserInfoManager;

import io.terminus.evranix.bridge.AbstractBridgeHandler;
import io.terminus.evranix.bridge.BridgeContextHandler;

/**
 * h5 JS got user info
 */
public class UserInfoHandler extends AbstractBridgeHandler {
    private static final int HANDLER_REQUEST_ID_USER_INFO = 21;
    private static final String HANDLER_NAME = "getUserInfo";

    public UserInfoHandler() {
        setId(HANDLER_REQUEST_ID_USER_INFO);
        setName(HANDLER_NAME);
    }
    @Override
    public void directExecute(String param, BridgeContextHandler handler, CallBackFunction callBackFunction) {
        // Returns UserInfoManager's current base info through the callback as it is; param is
        // ignored.
        callBackFunction.onCallBack(new CallBackResponse<>(UserInfoManager.getInstance().getBaseInfo()));
    }

    @Override
    public void resultExecute(BridgeContextHandler handler, Intent intent, CallBackFunction callBackFunction) {

    }
}
