// Stand-in for the evranix framework's AbstractBridgeHandler: a JS bridge call's native side,
// known to pages by its name and to activity results by its id (the request code).
package io.terminus.evranix.bridge;

import android.content.Intent;

public abstract class AbstractBridgeHandler {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A page called the handler; param is the call's JSON data.
     */
    public abstract void directExecute(String param, BridgeContextHandler handler, CallBackFunction callBackFunction);

    /**
     * An activity result with the handler's id as request code arrived.
     */
    public abstract void resultExecute(BridgeContextHandler handler, Intent intent, CallBackFunction callBackFunction);

    /**
     * Answers the page's call.
     */
    public interface CallBackFunction {
        void onCallBack(CallBackResponse<?> response);
    }

    public static class CallBackResponse<T> {
        // Gson writes it out in the new JS response struct.
        private boolean success = true;
        private T result;

        public CallBackResponse(T result) {
            this.result = result;
        }

        public T getResult() {
            return result;
        }
    }
}
