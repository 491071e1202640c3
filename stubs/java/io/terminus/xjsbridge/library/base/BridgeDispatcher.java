// Stand-in for the xjsbridge library's message dispatch. A page's call arrives as the navigation
//   xjsbridge://call?handler=<name>&data=<url-encoded JSON>&callbackId=<id>
// and the handler's answer goes back to the page with
//   loadUrl("javascript:XJSBridge.handleResponse(\"<id>\",<json>)")
// (no answer when the call carries no callbackId).
package io.terminus.xjsbridge.library.base;

import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeDispatcher {
    public static final String SCHEME = "xjsbridge";

    private final IBridgeWebView webView;
    private final Map<String, IBridgeWebView.BridgeHandler> handlers = new HashMap<>();

    public BridgeDispatcher(IBridgeWebView webView) {
        this.webView = webView;
    }

    public void register(String name, IBridgeWebView.BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public boolean dispatch(String url) {
        if (!url.startsWith(SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String name = uri.getQueryParameter("handler");
        final String callbackId = uri.getQueryParameter("callbackId");
        IBridgeWebView.BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            Log.w("xjsbridge", "no handler named " + name);
            return true;
        }
        handler.handle(uri.getQueryParameter("data"), new IBridgeWebView.ResponseCallback() {
            @Override
            public void respond(String json) {
                if (callbackId != null) {
                    webView.loadUrl("javascript:XJSBridge.handleResponse(" + JSONObject.quote(callbackId) + "," + json + ")");
                }
            }
        });
        return true;
    }
}
