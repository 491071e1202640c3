// Stand-in for the evranix framework's AbstractUrlOverrideHandler: takes over page navigations
// that match its rule.
package io.terminus.evranix.intercept;

import android.content.Context;

import io.terminus.xjsbridge.library.base.IBridgeWebView;

public abstract class AbstractUrlOverrideHandler {

    public abstract boolean matchRule(IBridgeWebView webView, String url);

    /**
     * Returns true to stop the web view from loading the url.
     */
    public abstract boolean shouldOverrideUrlLoading(Context mContext, IBridgeWebView webView, String url);
}
