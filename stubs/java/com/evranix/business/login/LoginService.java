// Stand-in for the evranix framework's com.evranix.business.login.LoginService: logout and push token calls on the gateway.
package com.evranix.business.login;

import android.content.Context;

import com.evranix.extension.ExtensionConfig;
import com.evranix.extension.network.AsyncPersistence;
import com.evranix.extension.network.AsyncResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class LoginService {
    /**
     * One client with one thread, so the calls reach the gateway in the order they are made: an
     * unbind made before the logout still carries a live session.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setThreadPool(Executors.newSingleThreadExecutor());
    }

    /**
     * Tells the gateway to forget the stored session. The session is read now, so the caller may
     * clear it right after this call.
     */
    public static void Logout(Context context) {
        send(context, new RequestParams("method", "user.logout"));
    }

    public static void DeviceTokenBind(Context context, String deviceToken) {
        send(context, new RequestParams("method", "device.token.bind", "deviceToken", deviceToken));
    }

    public static void DeviceTokenUnbind(Context context, String deviceToken) {
        send(context, new RequestParams("method", "device.token.unbind", "deviceToken", deviceToken));
    }

    /**
     * Posts the call with the stored session as the msid cookie. Nobody waits for these answers,
     * so the reply is only parsed (a "not logged in" reply still posts its LoginEvent).
     */
    private static void send(Context context, RequestParams params) {
        Header[] cookie = { new BasicHeader("Cookie", "msid=" + AsyncPersistence.getSessionId(context)) };
        AsyncResponseHandler<Boolean> handler = new AsyncResponseHandler<Boolean>() {
            @Override
            public void execute(Boolean success, Boolean result, ResponseError error) {
            }
        };
        handler.setReturnClass(Boolean.class);
        client.post(context, ExtensionConfig.getAppAsyncConfig().getGatewayURL(), cookie, params, null, handler);
    }
}
