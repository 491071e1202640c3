/*
 * Side-menu screen contract: the presenter pushes menu items and the user's name, mobile,
 * organisation and head image into it.
 */
package com.alvotro.doctor.app.module.Menu;

import com.alvotro.doctor.app.module.Menu.model.MenuResultDo;

import java.util.List;

public interface ILeftMenuView {
    void displayMenu(List<MenuResultDo> menuList);

    void setUserName(String name);

    void setMobile(String mobile);

    void setOrgName(String orgName);

    void setUserHeadImage(String headImage);
}
