/*
 * Holds a code and a message, both set in the constructor and only read afterwards. MessageManager
 * posts one with "message.set" and the unread count as text.
 */
package com.alvotro.doctor.app.event;

/**
 * 未读消息Event
 */
public class MessageEvent {
    private String code;
    private String message;

    public MessageEvent(String code, String message){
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
