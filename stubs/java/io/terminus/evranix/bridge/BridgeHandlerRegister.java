// Stand-in for the evranix framework's BridgeHandlerRegister: the app's bridge handlers, kept by
// name, bound to each web view that shows pages.
package io.terminus.evranix.bridge;

import android.content.Intent;

import com.google.gson.Gson;

import io.terminus.evranix.EvranixConfig;
import io.terminus.xjsbridge.library.base.IBridgeWebView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BridgeHandlerRegister {
    private static final BridgeHandlerRegister instance = new BridgeHandlerRegister();

    private final Map<String, AbstractBridgeHandler> handlers = new LinkedHashMap<>();
    /**
     * The answer function of each handler's latest call, for its activity result.
     */
    private final Map<String, AbstractBridgeHandler.CallBackFunction> lastCallBacks = new HashMap<>();

    public static BridgeHandlerRegister getInstance() {
        return instance;
    }

    /**
     * A handler with the same name replaces the earlier one; handlers sharing an id all stay.
     */
    public void registerHandler(AbstractBridgeHandler handler) {
        handlers.put(handler.getName(), handler);
    }

    /**
     * Binds every handler to the web view and puts it in the host's map by id.
     */
    public <T extends BridgeContextHandler & BridgeHandlerMapper> void initHandler(IBridgeWebView webView, final T host) {
        for (final AbstractBridgeHandler handler : handlers.values()) {
            host.getBridgeHandlerMap().put(handler.getId(), handler);
            webView.registerHandler(handler.getName(), new IBridgeWebView.BridgeHandler() {
                @Override
                public void handle(String data, final IBridgeWebView.ResponseCallback callback) {
                    AbstractBridgeHandler.CallBackFunction function = new AbstractBridgeHandler.CallBackFunction() {
                        @Override
                        public void onCallBack(AbstractBridgeHandler.CallBackResponse<?> response) {
                            Object answer = EvranixConfig.getUseNewJsResponseStruct() ? response : response.getResult();
                            callback.respond(new Gson().toJson(answer));
                        }
                    };
                    lastCallBacks.put(handler.getName(), function);
                    handler.directExecute(data, host, function);
                }
            });
        }
    }

    /**
     * Hands the result to the host's handler whose id is the request code.
     */
    public <T extends BridgeContextHandler & BridgeHandlerMapper> void doActivityResult(int requestCode, T host, Intent data) {
        AbstractBridgeHandler handler = host.getBridgeHandlerMap().get(requestCode);
        if (handler != null) {
            handler.resultExecute(host, data, lastCallBacks.get(handler.getName()));
        }
    }
}
