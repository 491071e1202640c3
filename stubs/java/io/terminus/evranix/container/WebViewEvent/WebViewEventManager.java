// Stand-in for the evranix framework's WebViewEventManager: runs a web view fragment's event
// handlers and hands activity results on to them.
package io.terminus.evranix.container.WebViewEvent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.terminus.xjsbridge.library.base.IBridgeWebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewEventManager {
    private final Fragment fragment;
    private final List<WebViewEventHandler> handlers = new ArrayList<>();

    private WebViewEventManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public static WebViewEventManager createNewManager(Fragment fragment) {
        return new WebViewEventManager(fragment);
    }

    public void addHandler(WebViewEventHandler handler) {
        handlers.add(handler);
    }

    /**
     * Runs the event's handlers in the order added until one returns true; returns whether one did.
     */
    public boolean process(WebViewEventEnum event, IBridgeWebView webView, Object... args) {
        for (WebViewEventHandler handler : handlers) {
            if (handler.getEventType() == event && handler.onProcess(webView, fragment, args)) {
                return true;
            }
        }
        return false;
    }

    public void doActivityResult(int requestCode, Intent data) {
        for (WebViewEventHandler handler : handlers) {
            handler.resultExecute(data);
        }
    }
}
