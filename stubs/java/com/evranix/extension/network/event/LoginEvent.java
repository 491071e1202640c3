// Stand-in for the evranix framework's LoginEvent: a login state change posted on EventBus.
package com.evranix.extension.network.event;

public class LoginEvent {
    private String code;

    /**
     * The stand-in has no use for the message: nobody reads it.
     */
    public LoginEvent(String code, String message) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
