/*
 * Holds a code and a message, both set in the constructor and only read afterwards. The test posts
 * one with "service.refresh" as both values.
 */
package com.alvotro.doctor.app.event;

/**
 * 服务状态Event
 */
public class ServiceEvent {
    private String code;
    private String message;

    public ServiceEvent(String code, String message){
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
