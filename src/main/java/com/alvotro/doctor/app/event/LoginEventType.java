/*
 * Lists the login state events. Each pairs a dotted code string with a Chinese display message,
 * and a lookup maps a code string back to its constant.
 */
package com.alvotro.doctor.app.event;

public enum LoginEventType {
    LOGIN_SUCCESS("user.login.success", "登录成功"), LOGIN_OUT("user.login.out", "退出登录"), LOGIN_CANCEL("user.login.cancel", "取消登录"),
    NOT_LOGIN("user.not.login", "未登录");

    private String code;
    private String message;

    private LoginEventType(String code, String message){
        this.code = code;
        this.message = message;
    }

    public String getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }

    /**
     * Scans every constant and compares codes exactly, so matching is case-sensitive. A null or
     * unknown code returns null, and callers must check the result.
     */
    public static LoginEventType getLoginEventType(String code){
        if(code != null){
            for(LoginEventType type : LoginEventType.values()){
                if(type.getCode().equals(code)){
                    return type;
                }
            }
        }
        return null;
    }
}
