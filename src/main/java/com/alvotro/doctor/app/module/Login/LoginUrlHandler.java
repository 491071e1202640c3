/*
 * Intercepts web-view navigation to login pages and opens the native login screen instead.
 * matchRule parses the URL and matches when its lowercased path ends in /login.
 * shouldOverrideUrlLoading then starts LoginActivity and returns true, so the web view does not
 * load the page itself.
 */
package com.alvotro.doctor.app.module.Login;

import android.content.Context;
import android.content.Intent;

import com.evranix.business.login.NativeLogin.LoginActivity;

import io.terminus.evranix.intercept.AbstractUrlOverrideHandler;
import io.terminus.xjsbridge.library.base.IBridgeWebView;

import java.net.MalformedURLException;
import java.net.URL;

public class LoginUrlHandler extends AbstractUrlOverrideHandler {
    private static final String URL_LOGIN_SUFFIX = "/login";

    @Override
    public boolean matchRule(IBridgeWebView webView, String url) {
        boolean isLogin = false;
        try {
            URL parsedUrl = new URL(url);
            // Only the path is tested, so /login?next=x still matches, while a trailing slash as
            // in /login/ does not.
            if (parsedUrl.getPath().toLowerCase().endsWith(URL_LOGIN_SUFFIX)) {
                isLogin = true;
            }
        } catch (MalformedURLException e) {
            // An unparseable URL is logged and treated as not matching.
            e.printStackTrace();
        }

        return isLogin;
    }

    @Override
    public boolean shouldOverrideUrlLoading(Context mContext, IBridgeWebView webView, String url) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);

        return true;
    }
}
