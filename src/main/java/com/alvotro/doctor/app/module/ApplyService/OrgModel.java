/*
 * Bean of three strings: the organisation's name, its mobile number and its license. Nothing is
 * defaulted or checked, so a field that was never set reads back as null.
 */
package com.alvotro.doctor.app.module.ApplyService;

/**
 * The user's organisation (get.org.info), used to prefill the application form.
 */
public class OrgModel {
    private String name;

    private String mobile;

    /**
     * Kept as given; nothing here parses it.
     */
    private String license;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
