/*
 * Shared holder of the current home page type, combined with the user type from UserInfoManager.
 * Together they decide whether the user center image and left menu show. They also decide whether
 * MainActivity must restart as another home page. setHomepageType must be called for the type to
 * differ from the default XR page.
 */
package com.alvotro.doctor.app.module.homepage;

import android.content.Intent;

import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.module.User.UserInfoManager;
import com.alvotro.doctor.app.module.User.model.UserType;
import com.alvotro.doctor.app.module.homepage.model.HomepageType;

/**
 * Desc: 首页控制者
 *
 */
public class HomepageControl {

    /**
     * getInstance creates this lazily while holding the class lock, so concurrent first calls get
     * one instance.
     */
    public static HomepageControl control;

    /**
     * Stays XR_HOMEPAGE until setHomepageType changes it.
     */
    private HomepageType homepageType = HomepageType.XR_HOMEPAGE;

    private HomepageControl() {
    }

    public static HomepageControl getInstance() {
        synchronized (HomepageControl.class) {
            if (control == null) {
                control = new HomepageControl();
            }
        }
        return control;
    }

    public void setHomepageType(HomepageType homepageType) {
        this.homepageType = homepageType;
    }

    public boolean isUserCenterImageVisible() {
        return userCenterControl();
    }

    public boolean isLeftMenuAvailable() {
        return userCenterControl();
    }

    private boolean userCenterControl(){
        UserType userType = UserInfoManager.getInstance().getUserType();
        // Returns true when no user type is known or the XR page is showing. For example, a
        // company manager on the company home page gets false, which hides both the user center
        // image and the left menu.
        return userType == null || homepageType == HomepageType.XR_HOMEPAGE;
    }

    /**
     * Farm managers are sent to their own farm's manager page unless already there. Multi-farm and
     * company managers are sent to the company page only from the XR page, so they can stay on a
     * farm page they opened. Other user types, or no user type, cause no switch.
     */
    public void homepageSwitch(MainActivity activity) {

        UserType userType = UserInfoManager.getInstance().getUserType();
        if (userType != null) {
            switch (userType) {
                case PIGFARM_MANAGER:
                    if (homepageType != HomepageType.MANAGER_HOMEPAGE) {
                        Intent farm_intent = new Intent(activity, MainActivity.class);
                        farm_intent.putExtra(MainActivity.HOMEPAGE_TYPE, HomepageType.MANAGER_HOMEPAGE.getCode());
                        farm_intent.putExtra(MainActivity.PIG_FARM_ID, UserInfoManager.getInstance().getBaseInfo().getFarmId());
                        activity.startActivity(farm_intent);
                        // Finishing the current activity leaves only the new home page, not the
                        // old one beneath it.
                        activity.finish();
                    }
                    break;
                case MULTI_PIGFARM_MANAGER:
                case COMPANY_MANAGER:
                    if (homepageType == HomepageType.XR_HOMEPAGE) {
                        Intent company_intent = new Intent(activity, MainActivity.class);
                        company_intent.putExtra(MainActivity.HOMEPAGE_TYPE, HomepageType.COMPANY_HOMEPAGE.getCode());
                        activity.startActivity(company_intent);
                        activity.finish();
                    }
                    break;
            }
        }
    }
}
