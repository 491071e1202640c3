// Stand-in for the evranix framework's WebViewEventHandler.
package io.terminus.evranix.container.WebViewEvent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.terminus.xjsbridge.library.base.IBridgeWebView;

public interface WebViewEventHandler {

    WebViewEventEnum getEventType();

    /**
     * Returns true when the event is handled, so later handlers of the event do not run.
     */
    boolean onProcess(IBridgeWebView webView, Fragment fragment, Object... args);

    void resultExecute(Intent data);
}
