// Stand-in for the evranix framework's IWebView: what the web view clients report a page's load to.
package io.terminus.evranix.container;

import android.content.Context;

public interface IWebView {

    void startPagerLoadingAnimation();

    void stopPagerLoadingAnimation();

    void onProgressChange(int progress);

    void onPageStart(String url);

    /**
     * Called when a page finished loading; loadError is true when its main frame failed.
     */
    void onPageFiniah(boolean loadError);

    Context getContext();
}
