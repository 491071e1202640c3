package com.alvotro.doctor.app.views.dropMenu;

import java.util.List;

/**
 * 带下拉菜单的Activity
 */

public interface IDropMenuDataChange {

    /**
     * 获取下拉菜单数据
     */
    List<DropMenuItemModel> getDropMenuData();

    /**
     * 当下拉菜单选择值
     */
    void onDropMenuSelect(DropMenuItemModel dropMenu);
}
