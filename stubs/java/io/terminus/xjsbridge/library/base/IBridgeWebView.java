// Stand-in for the xjsbridge library's IBridgeWebView: what the app and the evranix container
// use of a bridge web view, whether it is the system WebView or the X5 one.
package io.terminus.xjsbridge.library.base;

import java.util.Map;

public interface IBridgeWebView {

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> headers);

    boolean canGoBack();

    void goBack();

    String getUserAgentString();

    void setUserAgentString(String userAgent);

    void setNormalWebViewClient(android.webkit.WebViewClient client);

    void setNormalWebChromeClient(android.webkit.WebChromeClient client);

    void setX5WebViewClient(com.tencent.smtt.sdk.WebViewClient client);

    void setX5WebChromeClient(com.tencent.smtt.sdk.WebChromeClient client);

    /**
     * Binds a handler to a name pages call; a later one with the same name replaces it.
     */
    void registerHandler(String name, BridgeHandler handler);

    /**
     * Runs the bridge call a navigation to {@link BridgeDispatcher#SCHEME}:// carries.
     * Returns false for any other url.
     */
    boolean handleBridgeUrl(String url);

    interface BridgeHandler {
        void handle(String data, ResponseCallback callback);
    }

    interface ResponseCallback {
        void respond(String json);
    }
}
