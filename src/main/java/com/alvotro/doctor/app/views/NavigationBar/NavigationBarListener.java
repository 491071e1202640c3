/*
 * Callbacks a navigation bar host implements, four of them for clicks on the bar's buttons and
 * title.
 */
package com.alvotro.doctor.app.views.NavigationBar;

public interface NavigationBarListener {

    void onLeftImgBtnClick();

    void onRightImgBtnClick();

    void setTitle(String title);

    void onTitleClick();

    void onMsgCenterClick();

}
