package com.alvotro.doctor.app.module.XRService.model;

import java.util.Map;

/**
 * A service application: the ServiceType code, the applicant's real name and the organisation (name, mobile, license).
 */
public class ApplyDo {
    private int type;

    private String realName;

    private Map<String, String> org;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Map<String, String> getOrg() {
        return org;
    }

    public void setOrg(Map<String, String> org) {
        this.org = org;
    }
}
