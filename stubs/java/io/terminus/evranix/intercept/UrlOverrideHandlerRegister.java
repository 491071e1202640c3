// Stand-in for the evranix framework's UrlOverrideHandlerRegister: the app's url override handlers.
package io.terminus.evranix.intercept;

import android.content.Context;

import io.terminus.xjsbridge.library.base.IBridgeWebView;

import java.util.ArrayList;
import java.util.List;

public class UrlOverrideHandlerRegister {
    private static final UrlOverrideHandlerRegister instance = new UrlOverrideHandlerRegister();

    private final List<AbstractUrlOverrideHandler> handlers = new ArrayList<>();

    public static UrlOverrideHandlerRegister getInstance() {
        return instance;
    }

    public void RegisterHandler(AbstractUrlOverrideHandler handler) {
        handlers.add(handler);
    }

    /**
     * Asks the handlers whose rule matches, in the order registered, until one takes the url.
     */
    public boolean shouldOverrideUrlLoading(Context context, IBridgeWebView webView, String url) {
        for (AbstractUrlOverrideHandler handler : handlers) {
            if (handler.matchRule(webView, url) && handler.shouldOverrideUrlLoading(context, webView, url)) {
                return true;
            }
        }
        return false;
    }
}
