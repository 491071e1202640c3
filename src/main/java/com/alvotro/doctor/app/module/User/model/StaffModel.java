package com.alvotro.doctor.app.module.User.model;

/**
 * The staff part of get.user.basic.info: the organisation the user works for.
 */
public class StaffModel {
    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
