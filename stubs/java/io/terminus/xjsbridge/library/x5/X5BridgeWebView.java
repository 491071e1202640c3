// Stand-in for the xjsbridge library's X5BridgeWebView: the real Tencent X5 WebView with the
// bridge (where the X5 core is missing, as under Robolectric, tbssdk runs it on the system WebView).
package io.terminus.xjsbridge.library.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.terminus.xjsbridge.library.base.BridgeDispatcher;
import io.terminus.xjsbridge.library.base.IBridgeWebView;

public class X5BridgeWebView extends WebView implements IBridgeWebView {
    private final BridgeDispatcher dispatcher = new BridgeDispatcher(this);

    public X5BridgeWebView(Context context, AttributeSet attrs) {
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

    /**
     * An X5 view: system clients do not apply.
     */
    @Override
    public void setNormalWebViewClient(android.webkit.WebViewClient client) {
    }

    @Override
    public void setNormalWebChromeClient(android.webkit.WebChromeClient client) {
    }

    @Override
    public void setX5WebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    @Override
    public void setX5WebChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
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
