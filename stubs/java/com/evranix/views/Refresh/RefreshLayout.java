// Stand-in for the evranix framework's com.evranix.views.Refresh.RefreshLayout: hands on to the support SwipeRefreshLayout.
package com.evranix.views.Refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(final RefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * The app passes ("", true, null). The support layout shows only a spinner, with no text or
     * extra part to set, so only enable applies: false turns the pull gesture off.
     */
    public void setRefreshConfig(String text, boolean enable, Object extra) {
        setEnabled(enable);
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }
}
