/*
 * Enumerates a service's opening states by code. Unlike the UserType lookups, getStatus throws
 * IllegalArgumentException for an unrecognised code instead of returning null: getStatus(0) gives
 * REVIEW, getStatus(2) throws.
 */
package com.alvotro.doctor.app.module.XRService.model;

/**
 * Service status model
 *
 */
public enum ServiceStatus {

    NO_SERVICE(-1, "暂未开通"),
    REVIEW(0, "审核中"),
    PASS(1, "开通");

    private int code;
    private String description;

    ServiceStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() { return this.code; }

    public static ServiceStatus getStatus(int code) {
        for(ServiceStatus st : values()) {
            if(st.code == code) {
                return st;
            }
        }

        throw new IllegalArgumentException("Unkonw status [" + code + "]");
    }

}
