// Stand-in for the evranix framework's BridgeWebChromeClient (system WebView): reports progress.
package io.terminus.evranix.container.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.terminus.evranix.container.IWebView;
import io.terminus.evranix.container.WebViewEvent.WebViewEventManager;

public class BridgeWebChromeClient extends WebChromeClient {
    private final IWebView iWebView;

    public BridgeWebChromeClient(IWebView iWebView, WebViewEventManager eventManager) {
        this.iWebView = iWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        iWebView.onProgressChange(newProgress);
    }
}
