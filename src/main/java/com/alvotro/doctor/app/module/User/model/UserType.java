/*
 * Enumerates user roles, each with the numeric code carried in frontRoleType, a type key and a
 * display description. Lookups by key or by code scan all constants in order and return null when
 * nothing matches, so callers must handle null.
 */
package com.alvotro.doctor.app.module.User.model;

/**
 * UserType
 *
 */
public enum UserType {
    PLATFORM_MANAGER(0,"platform.manager","平台管理员"),
    COMPANY_MANAGER(1,"company.manager","企业管理员"),
    MULTI_PIGFARM_MANAGER(2,"multi.pigfarm.manager","猪场管理员(多个猪场)"),
    PIGFARM_MANAGER(3,"pigfarm.mamanger","猪场管理员");
    private int code;
    private String type;
    private String description;

    UserType(int code,String type,String description){
        this.code = code;
        this.type = type;
        this.description = description;
    }

    public static UserType getUserType(String type) {
        //values() 以数组的形式返回枚举类型的所有成员
        UserType[] types = values();

        for (UserType ut : types) {
            // A null argument simply matches nothing: getUserType(null) returns null without
            // throwing, while "company.manager" gives COMPANY_MANAGER.
            if (ut.type.equals(type)) {
                return ut;
            }
        }

        return null;

    }

    public static UserType getUserTypeByCode(int code) {
        //values() 以数组的形式返回枚举类型的所有成员
        UserType[] types = values();

        for (UserType ut : types) {
            // For example, code 3 gives PIGFARM_MANAGER and code -1 gives null.
            if (ut.code == code) {
                return ut;
            }
        }

        return null;

    }

    public String getType(){
        return this.type;
    }

    public String getDescription(){
        return this.description;
    }
}
