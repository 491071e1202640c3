/*
 * Declares what a top navigation bar offers callers: a click listener, button images, a title with
 * an optional drop-down, and the message-centre badge.
 */
package com.alvotro.doctor.app.views.NavigationBar;

public interface INavigationBar {

    void setOnNavigationBarClickListener(NavigationBarListener listener);

    void setLeftBtnImage(int resourceId);

    void setRightBtnImage(int resourceId);

    void setTitle(String title);

    void setTitle(String title, boolean isDropMenu);

    void showMsgCenter(boolean isMsgCenter);

    void setMsgNumer(int number);

}
