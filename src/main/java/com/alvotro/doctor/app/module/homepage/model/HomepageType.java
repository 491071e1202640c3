/*
 * The three home page kinds. Their int codes travel in MainActivity intent extras and are mapped
 * back here.
 */
package com.alvotro.doctor.app.module.homepage.model;

public enum HomepageType {

    XR_HOMEPAGE(0, "新融首页"),
    COMPANY_HOMEPAGE(1, "公司首页"),
    MANAGER_HOMEPAGE(2, "猪场管理员首页");

    private int code;

    private String description;

    HomepageType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Linear search over the values. For example, 2 gives MANAGER_HOMEPAGE, and 5 throws
     * IllegalArgumentException.
     */
    public static HomepageType getHomepageType(int code) {
        for (HomepageType type : values()) {
            if (type.getCode() == code) return type;
        }
        throw new IllegalArgumentException("Unknow code [" + code + "]");
    }
}
