/*
 * Shows one web page under a custom navigation bar. onCreate takes the url and title from the
 * starting Intent, sets up the bar's back and "more" buttons, and adds a BaseWebViewFragment with
 * a NavigationHandler to the fragment container. A tap on the bar's left button and a posted
 * GoBackEvent both go through goBack, which steps back through the web view's history before
 * closing the screen. The activity is registered on the default EventBus from onCreate until
 * onDestroy. It keeps the overflow popup it shows so that onDestroy can release it.
 */
package com.alvotro.doctor.app.activity;

import android.os.Bundle;
import android.view.View;

import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.event.GoBackEvent;
import com.alvotro.doctor.app.event.NavigationEvent;
import com.alvotro.doctor.app.module.navigtaion.NavigationHandler;
import com.alvotro.doctor.app.views.NavPopuWindowView;
import com.alvotro.doctor.app.views.NavigationBar.NavigationBarView;
import com.alvotro.doctor.app.views.NavigationBar.NavigationBarListener;

import io.terminus.evranix.container.BaseActivity;
import io.terminus.xjsbridge.library.base.IBridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the page of the "open_url" extra in a BaseWebViewFragment under the navigation bar,
 * titled by the "title" extra until a page sets its own.
 */
public class WebActivity extends BaseActivity implements NavigationBarListener {
    /**
     * Intent extra keys. XRHomePagePresenter.openWeb puts the same literal strings instead of
     * these constants, so renaming a key here has to be matched there.
     */
    public final static String OPEN_URL = "open_url";
    public final static String TITLE = "title";

    private NavigationBarView mNavigationBar;
    private BaseWebViewFragment webViewFragment;
    private NavPopuWindowView popuWindowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        mNavigationBar = (NavigationBarView) findViewById(R.id.NavigationView);
        mNavigationBar.setTitle(getIntent().getStringExtra(TITLE));
        mNavigationBar.setLeftBtnImage(R.drawable.back_white_icon);
        mNavigationBar.setRightBtnImage(R.drawable.more_option_icon);
        mNavigationBar.showMsgCenter(false);
        // Sends the bar's taps to the NavigationBarListener methods below; the title and
        // message-center handlers do nothing.
        mNavigationBar.setOnNavigationBarClickListener(this);

        webViewFragment = new BaseWebViewFragment();
        // The url is set before the fragment is added, so it is already in place when the
        // fragment's lifecycle runs.
        webViewFragment.setLoadUrl(getIntent().getStringExtra(OPEN_URL));
        webViewFragment.addWebViewEvent(new NavigationHandler());
        // commit() is asynchronous, so the fragment's web view may not exist yet; that is why
        // goBack checks it for null.
        getSupportFragmentManager().beginTransaction().add(R.id.WebFragmentContainer, webViewFragment).commit();

        // Paired with the unregister in onDestroy. The @Subscribe methods below receive events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
    }

    /**
     * One page back in the web view's history, or closes the screen when there is none.
     */
    private void goBack() {
        IBridgeWebView webView = webViewFragment.getBridgeWebView();
        // If the web view is still null or has no history, the screen closes instead.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onLeftImgBtnClick() {
        goBack();
    }

    @Override
    public void onRightImgBtnClick() {
        // Each tap replaces the stored popup, and onDestroy releases only the newest one.
        popuWindowView = NavPopuWindowView.show(this, mNavigationBar);
    }

    @Override
    public void setTitle(String title) {
        // Overrides Activity.setTitle, so any title set on this activity goes to the custom bar
        // instead of the window title.
        mNavigationBar.setTitle(title);
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onMsgCenterClick() {
    }

    /**
     * A page's goBack call.
     */
    @Subscribe
    public void onGoBackEvent(GoBackEvent event) {
        goBack();
    }

    /**
     * A page url with navigation=1 hides the bar.
     */
    @Subscribe
    public void onNavigationEvent(NavigationEvent event) {
        // GONE takes the bar out of the layout, not only out of sight.
        mNavigationBar.setVisibility(event.display ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no event reaches the activity while it is torn down; the popup
        // is released before super.onDestroy runs.
        EventBus.getDefault().unregister(this);
        if (popuWindowView != null) {
            popuWindowView.onDestroy();
        }
        super.onDestroy();
    }
}
