// Stand-in for the evranix framework's LoginEvent: a login state change posted on EventBus.
package com.evranix.extension.network.event;

public class LoginEvent {
    private String code;
    private String message;

    public LoginEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
