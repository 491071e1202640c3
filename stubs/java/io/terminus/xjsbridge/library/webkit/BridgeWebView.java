// Stand-in for the xjsbridge library's BridgeWebView: the system WebView with the bridge.
package io.terminus.xjsbridge.library.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.terminus.xjsbridge.library.base.BridgeDispatcher;
import io.terminus.xjsbridge.library.base.IBridgeWebView;

public class BridgeWebView extends WebView implements IBridgeWebView {
    private final BridgeDispatcher dispatcher = new BridgeDispatcher(this);

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public void setUserAgentString(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void setNormalWebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    @Override
    public void setNormalWebChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * Not an X5 view: X5 clients do not apply.
     */
    @Override
    public void setX5WebViewClient(com.tencent.smtt.sdk.WebViewClient client) {
    }

    @Override
    public void setX5WebChromeClient(com.tencent.smtt.sdk.WebChromeClient client) {
    }

    @Override
    public void registerHandler(String name, BridgeHandler handler) {
        dispatcher.register(name, handler);
    }

    @Override
    public boolean handleBridgeUrl(String url) {
        return dispatcher.dispatch(url);
    }
}
