// Stand-in for the evranix framework's X5BridgeWebChromeClient (X5 WebView): reports progress.
package io.terminus.evranix.container.x5;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import io.terminus.evranix.container.IWebView;
import io.terminus.evranix.container.WebViewEvent.WebViewEventManager;

public class X5BridgeWebChromeClient extends WebChromeClient {
    private final IWebView iWebView;

    public X5BridgeWebChromeClient(IWebView iWebView, WebViewEventManager eventManager) {
        this.iWebView = iWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        iWebView.onProgressChange(newProgress);
    }
}
