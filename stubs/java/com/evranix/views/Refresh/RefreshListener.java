// Stand-in for the evranix framework's com.evranix.views.Refresh.RefreshListener.
package com.evranix.views.Refresh;

public interface RefreshListener {
    /**
     * The user pulled the layout down.
     */
    void onRefresh();

    /**
     * Part of the framework's interface, which the app implements; the stand-in's layout has no
     * refresh work of its own to report, so it never calls it.
     */
    void onRefreshCallBack(String error);
}
