/*
 * Plain data holder for the basic user info response, carrying the nested account, staff and
 * profile parts that UserInfoManager reads. Any nested part may be null, so readers check before
 * use.
 */
package com.alvotro.doctor.app.module.User.model;

public class UserBaseInfoResultDo {
    private String auth;

    private String extra;

    private UserModel user;

    private StaffModel staff;

    /**
     * Boxed Long, so it can stay null when not set, unlike frontRoleType.
     */
    private Long farmId;

    private userProfileModel userProfile;

    /**
     * As a primitive it is 0 when not set, and UserType maps code 0 to PLATFORM_MANAGER, so a
     * missing code reads as that role.
     */
    private int frontRoleType;

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public StaffModel getStaff() {
        return staff;
    }

    public void setStaff(StaffModel staff) {
        this.staff = staff;
    }

    public int getFrontRoleType() {
        return frontRoleType;
    }

    public void setFrontRoleType(int frontRoleType) {
        this.frontRoleType = frontRoleType;
    }

    public void setFarmId(Long farmId) {
        this.farmId = farmId;
    }

    public Long getFarmId() {
        return farmId;
    }

    public userProfileModel getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(userProfileModel userProfile) {
        this.userProfile = userProfile;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
