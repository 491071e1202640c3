// Stand-in for the evranix framework's BaseX5BridgeWebViewClient (X5 WebView): reports a page's
// load to the IWebView, raises ON_PAGE_START, runs bridge calls and hands other navigations to
// the registered url override handlers.
package io.terminus.evranix.container.x5;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.terminus.evranix.container.IWebView;
import io.terminus.evranix.container.WebViewEvent.WebViewEventEnum;
import io.terminus.evranix.container.WebViewEvent.WebViewEventManager;
import io.terminus.evranix.intercept.UrlOverrideHandlerRegister;
import io.terminus.xjsbridge.library.x5.X5BridgeWebView;

public class BaseX5BridgeWebViewClient extends WebViewClient {
    private final X5BridgeWebView bridgeWebView;
    private final IWebView iWebView;
    private final WebViewEventManager eventManager;
    private boolean loadError;

    public BaseX5BridgeWebViewClient(X5BridgeWebView bridgeWebView, IWebView iWebView, WebViewEventManager eventManager) {
        this.bridgeWebView = bridgeWebView;
        this.iWebView = iWebView;
        this.eventManager = eventManager;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (bridgeWebView.handleBridgeUrl(url)) {
            return true;
        }
        return UrlOverrideHandlerRegister.getInstance().shouldOverrideUrlLoading(iWebView.getContext(), bridgeWebView, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadError = false;
        iWebView.startPagerLoadingAnimation();
        iWebView.onPageStart(url);
        eventManager.process(WebViewEventEnum.ON_PAGE_START, bridgeWebView, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        iWebView.stopPagerLoadingAnimation();
        iWebView.onPageFiniah(loadError);
    }

    /**
     * The SDK's client calls this for main-frame errors only.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadError = true;
    }
}
