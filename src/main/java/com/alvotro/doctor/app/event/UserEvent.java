/*
 * Holds a code and a message, both set once in the constructor and only read afterwards through
 * the getters.
 */
package com.alvotro.doctor.app.event;

/**
 * 用户类型Event
 */
public class UserEvent {
    private String code;
    private String message;

    public UserEvent(String code, String message){
        this.code = code;
        this.message = message;
    }

    public String getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }
}
