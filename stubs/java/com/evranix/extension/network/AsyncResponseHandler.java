// Stand-in for the evranix framework's AsyncResponseHandler: a loopj handler that unpacks the gateway's
// reply {"success":true,"result":...} or {"success":false,"error":"<code>","message":"..."}.
package com.evranix.extension.network;

import com.evranix.extension.network.event.LoginEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public abstract class AsyncResponseHandler<T> extends TextHttpResponseHandler {
    private Type type;
    private Class returnClass;

    public static class ResponseError {
        public String errorMessage;
        public String errorCode;

        public ResponseError(String errorMessage, String errorCode) {
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
        }
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setReturnClass(Class returnClass) {
        this.returnClass = returnClass;
    }

    public abstract void execute(Boolean success, T result, ResponseError error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        T result = null;
        ResponseError error = null;
        try {
            JsonObject reply = JsonParser.parseString(responseString).getAsJsonObject();
            if (reply.get("success").getAsBoolean()) {
                JsonElement element = reply.get("result");
                Type target = type != null ? type : returnClass;
                if (target != null && element != null && !element.isJsonNull()) {
                    result = new Gson().fromJson(element, target);
                }
            } else {
                error = new ResponseError(string(reply, "message"), string(reply, "error"));
            }
        } catch (RuntimeException e) {
            error = new ResponseError(e.getMessage(), "response.parse.fail");
        }
        if (error != null && "user.not.login".equals(error.errorCode)) {
            EventBus.getDefault().post(new LoginEvent("user.not.login", error.errorMessage));
        }
        execute(error == null, result, error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        execute(false, null, new ResponseError(throwable != null ? throwable.getMessage() : responseString, "" + statusCode));
    }

    private static String string(JsonObject reply, String name) {
        JsonElement e = reply.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
