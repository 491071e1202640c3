/*
 * Keeps the login flag and the last fetched user info record in one lazily created shared
 * instance, and derives display fields from that record. Callers reach it through getInstance, set
 * the flag with Login, store the record with setBaseInfo, then read name, mobile, organisation,
 * avatar and role. Each string getter returns an empty string, never null, when the record or the
 * nested part it reads is missing. reset clears the flag, the record and the shared reference, so
 * the next getInstance call builds a new instance.
 */
package com.alvotro.doctor.app.module.User;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.alvotro.doctor.app.module.User.model.UserBaseInfoResultDo;
import com.alvotro.doctor.app.module.User.model.UserType;

import io.terminus.evranix.bridge.AbstractBridgeHandler;

/**
 * UserInfoManager
 *
 */
public class UserInfoManager {
    private static volatile UserInfoManager manager;
    private boolean isLogin = false;
    private UserBaseInfoResultDo baseInfo;

    private UserInfoManager(){}

    /**
     * Double-checked locking: the inner check under the class lock stops two threads that both saw
     * null from each creating an instance, and the volatile field makes the published object fully
     * visible to other threads.
     */
    public static UserInfoManager getInstance() {
        if(null == manager) {
            synchronized(UserInfoManager.class) {
                if(null == manager) {
                    manager = new UserInfoManager();
                }
            }
        }
        return manager;
    }

    public void Login(boolean isLogin) {
        this.isLogin = isLogin;
    }
    public boolean isLogin(){
        return this.isLogin;
    }

    public void reset() {
        this.isLogin = false;
        this.manager = null;
        this.baseInfo = null;
    }

    public void LoginOut() {
        reset();
    }

    public void setBaseInfo(UserBaseInfoResultDo info) {
        this.baseInfo = info;
        new Gson().toJson(new AbstractBridgeHandler.CallBackResponse(info));
    }

    /**
     * 用户的姓名
     * @return user name
     */
    public String getUserName() {
        // The real name from the profile wins; the account name is used only when the profile is
        // absent or its real name is null or empty.
        String userName = "";
        if(null == baseInfo){
            return userName;
        }

        if(baseInfo.getUserProfile() != null && !Strings.isNullOrEmpty(baseInfo.getUserProfile().getRealName())) {
            userName = baseInfo.getUserProfile().getRealName();
        }else{
            if(baseInfo.getUser() != null && !Strings.isNullOrEmpty(baseInfo.getUser().getName())){
                userName = baseInfo.getUser().getName();
            }
        }

        return userName;
    }

    /**
     * 获取用户的手机号码
     * @return Mobile
     */
    public String getMobile(){
        String mobile = "";
        if(baseInfo != null && baseInfo.getUser() != null){
            mobile = Strings.isNullOrEmpty(baseInfo.getUser().getMobile()) ? "":
                    baseInfo.getUser().getMobile();
        }
        return mobile;
    }

    public String getOrgName(){
        String orgName = "";
        if(baseInfo != null && baseInfo.getStaff() != null){
            orgName = Strings.isNullOrEmpty(baseInfo.getStaff().getOrgName()) ? "":
                    baseInfo.getStaff().getOrgName();
        }
        return orgName;
    }

    /**
     * 获取用户头像地址
     * @return image url
     */
    public String getUserHeadImage(){
        String headImage = "";
        if(baseInfo != null && baseInfo.getUserProfile() != null){
            headImage = Strings.isNullOrEmpty(baseInfo.getUserProfile().getAvatar())? "" : baseInfo.getUserProfile().getAvatar();
        }
        return headImage;
    }

    public UserBaseInfoResultDo getBaseInfo(){
        return this.baseInfo;
    }

    public UserType getUserType(){
        // Returns null both when no record is stored and when the role code matches no constant.
        return baseInfo == null ? null : UserType.getUserTypeByCode(baseInfo.getFrontRoleType());
    }
}
