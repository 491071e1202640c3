// Stand-in for the evranix framework's com.evranix.business.login.AutoLogin.AutoLoginManager.
package com.evranix.business.login.AutoLogin;

import android.content.Context;

import com.evranix.extension.ExtensionConfig;
import com.evranix.extension.network.AsyncPersistence;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class AutoLoginManager {

    /**
     * Asks the gateway whether the stored session is still known. A refusal clears the stored
     * session; a network failure keeps it. The reply is read here rather than by
     * AsyncResponseHandler, so a refusal posts no "user.not.login" event: the splash only needs
     * the result.
     */
    public static void autoLoginByGateway(final Context context, final AutoLoginListener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Cookie", "msid=" + AsyncPersistence.getSessionId(context));
        client.post(ExtensionConfig.getAppAsyncConfig().getGatewayURL(), new RequestParams("method", "user.auto.login"),
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        JsonObject reply = JsonParser.parseString(responseString).getAsJsonObject();
                        if (reply.get("success").getAsBoolean()) {
                            listener.LoginResult(true);
                        } else {
                            AsyncPersistence.setSessionId(context, "");
                            listener.LoginResult(false);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        listener.LoginResult(false);
                    }
                });
    }
}
