package com.alvotro.doctor.app.jsbridge;

import android.content.Intent;

import com.alvotro.doctor.app.module.User.UserInfoManager;

import io.terminus.evranix.bridge.AbstractBridgeHandler;
import io.terminus.evranix.bridge.BridgeContextHandler;

/**
 * h5 JS got is login
 */
public class IsLoginHandler extends AbstractBridgeHandler {
    private static final int HANDLER_REQUEST_ID_IS_LOGIN = 22;
    private static final String HANDLER_NAME = "isLogin";

    public IsLoginHandler() {
        setId(HANDLER_REQUEST_ID_IS_LOGIN);
        setName(HANDLER_NAME);
    }
    @Override
    public void directExecute(String param, BridgeContextHandler handler, CallBackFunction callBackFunction) {
        // Answers JS with the string "1" when logged in and "0" otherwise, not a boolean; param is
        // ignored.
        if(UserInfoManager.getInstance().isLogin()){
            callBackFunction.onCallBack(new CallBackResponse<String>("1"));
        } else{
            callBackFunction.onCallBack(new CallBackResponse<String>("0"));
        }
    }

    @Override
    public void resultExecute(BridgeContextHandler handler, Intent intent, CallBackFunction callBackFunction) {

    }
}
