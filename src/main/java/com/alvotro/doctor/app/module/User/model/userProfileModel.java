/*
 * Bean of the profile's real name and avatar string. A field that was never set reads as null, so
 * callers that display it have to handle that.
 */
package com.alvotro.doctor.app.module.User.model;

/**
 * The profile part of get.user.basic.info.
 */
public class userProfileModel {
    private String realName;

    private String avatar;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
