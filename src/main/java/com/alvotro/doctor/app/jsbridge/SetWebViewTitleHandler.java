package com.alvotro.doctor.app.jsbridge;

import android.content.Intent;

import com.google.gson.Gson;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.views.NavigationBar.NavigationBarListener;

import io.terminus.evranix.bridge.AbstractBridgeHandler;
import io.terminus.evranix.bridge.BridgeContextHandler;

public class SetWebViewTitleHandler extends AbstractBridgeHandler {
    private static final int HANDLER_REQUEST_ID_SET_TITLE = 25;
    private static final String HANDLER_NAME = "setTitle";

    public SetWebViewTitleHandler() {
        setId(HANDLER_REQUEST_ID_SET_TITLE);
        setName(HANDLER_NAME);
    }

    @Override
    public void directExecute(String param, BridgeContextHandler handler, CallBackFunction callBackFunction) {
        Title title = parse(param);
        if(title != null){
            // The title is applied only when the host activity is a WebActivity; any other host
            // ignores the call.
            if(handler.getActivity() instanceof WebActivity){
                WebActivity activity = (WebActivity)handler.getActivity();
                // WebActivity is used through its NavigationBarListener interface to set the
                // title.
                NavigationBarListener listener = activity;
                if(listener != null){
                    listener.setTitle(title.getTitle());
                }
            }
        }
    }

    @Override
    public void resultExecute(BridgeContextHandler handler, Intent intent, CallBackFunction callBackFunction) {
    }

    /**
     * Returns null on malformed JSON, so a bad param is logged and ignored instead of throwing
     * into the bridge.
     */
    private Title parse(String param){
        Title title = null;
        try{
            title = new Gson().fromJson(param,Title.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return title;
    }

    /**
     * Gson target for {"title": "..."}; a missing key leaves title null.
     */
    public class Title{
        private String title;
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
