// Stand-in for the evranix framework's WebViewEventEnum: the web view events handlers listen to.
package io.terminus.evranix.container.WebViewEvent;

public enum WebViewEventEnum {
    /**
     * A page starts loading; the handler's args are the page url.
     */
    ON_PAGE_START
}
