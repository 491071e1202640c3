// Stand-in for the evranix framework's com.evranix.business.login.AutoLogin.AutoLoginListener.
package com.evranix.business.login.AutoLogin;

public interface AutoLoginListener {
    void LoginResult(boolean loginSuccess);
}
