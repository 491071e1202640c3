package com.alvotro.doctor.app.jsbridge;

import android.content.Intent;

import com.alvotro.doctor.app.activity.RtspVideoActivity;

import io.terminus.evranix.bridge.AbstractBridgeHandler;
import io.terminus.evranix.bridge.BridgeContextHandler;

/**
 * 启动视频播放器Handler
 */
public class CameraHander extends AbstractBridgeHandler {
    /**
     * Bridge id and name under which JS calls this handler.
     */
    private static final int HANDLER_REQUEST_ID_CAMERA = 26;
    private static final String HANDLER_NAME = "cameraVideo";

    public CameraHander() {
        setId(HANDLER_REQUEST_ID_CAMERA);
        setName(HANDLER_NAME);
    }

    @Override
    public void directExecute(String param, BridgeContextHandler handler, CallBackFunction callBackFunction) {
        // The raw param string is passed unchanged as the "cameraDO" extra; nothing is sent back
        // to JS.
        Intent intent = new Intent(handler.getContext(), RtspVideoActivity.class);
        intent.putExtra("cameraDO", param);
        handler.getContext().startActivity(intent);
    }

    @Override
    public void resultExecute(BridgeContextHandler handler, Intent intent, CallBackFunction callBackFunction) {
    }
}
