/*
 * Loads and shows the side menu and user details, opens menu entries, and performs logout. Menu
 * items are fetched only while a session ID is stored; they are kept in menuList and displayed.
 * clickMenu indexes into that same list, so positions must come from the list last displayed.
 * Logout tears down user, push, login, cookie and session state, clears the view, and posts a
 * logout event shortly after.
 */
package com.alvotro.doctor.app.module.Menu;

import android.app.Activity;
import android.os.Handler;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.evranix.business.login.LoginService;
import com.evranix.extension.network.AsyncPersistence;
import com.evranix.extension.network.AsyncResponseHandler;
import com.evranix.extension.network.event.LoginEvent;
import com.alvotro.doctor.app.event.LoginEventType;
import com.alvotro.doctor.app.module.Menu.model.MenuResultDo;
import com.alvotro.doctor.app.module.User.UserInfoManager;
import com.alvotro.doctor.app.module.User.UserInfoService;
import com.alvotro.doctor.app.push.PushManager;

import io.terminus.evranix.ActivityRouter.Routers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeftMenuPresenter {
    private Activity mContext;
    private ILeftMenuView view;
    /**
     * Items last shown by the view; null until the first successful fetch.
     */
    private List<MenuResultDo> menuList;

    public LeftMenuPresenter(Activity mContext, ILeftMenuView view) {
        this.mContext = mContext;
        this.view = view;
    }

    public void getLeftMenuData() {
        // With a null or empty session ID no request is made, and the menu is left as it is.
        if(!Strings.isNullOrEmpty(AsyncPersistence.getSessionId(mContext))) {
            UserInfoService.getUserMenu(mContext, new AsyncResponseHandler<List<MenuResultDo>>() {
                @Override
                public void execute(Boolean isSuccess, List<MenuResultDo> menuResultDos, ResponseError responseError) {
                    // A failed call or a null list leaves the previous menu in place.
                    if (isSuccess&&menuResultDos!=null) {
                        menuList = menuResultDos;
                        view.displayMenu(menuList);
                    }
                }
            });
        }
    }

    public void loginOut(){
        UserInfoManager.getInstance().LoginOut();
        PushManager.getInstance(mContext).DeviceTokenUnbind();
        LoginService.Logout(mContext);
        CookieManager.getInstance().removeAllCookie();
        clean();
        // The session ID is blanked after the other teardown steps, so later getLeftMenuData calls
        // skip the fetch.
        AsyncPersistence.setSessionId(mContext, "");
        Toast.makeText(mContext, "退出登录", Toast.LENGTH_SHORT).show();
        // The logout event is posted after a 500 ms delay on the current thread's looper, after
        // the view has been cleared and the toast shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginEvent(LoginEventType.LOGIN_OUT.getCode(), LoginEventType.LOGIN_OUT.getMessage()));
            }
        }, 500);

    }

    private void clean(){
        // An existing list is swapped for a fresh empty one. If no menu was ever loaded, null is
        // passed on to displayMenu.
        if(menuList!=null){
            menuList.clear();
            menuList = Lists.newArrayList();
        }
        view.displayMenu(menuList);
        view.setUserName("");
        view.setMobile("");
        view.setOrgName("");
        view.setUserHeadImage("");
    }

    public void clickMenu(int position) {
        // position is a zero-based index into menuList, and the item's URL is handed to the router
        // to open.
        MenuResultDo item = menuList.get(position);
        String url = item.getUrl();
        Routers.getInstance().open(mContext,url);
    }

    public void updateUserBaseInfo(){
        // Fields are set only when base info is loaded; otherwise the view keeps its current
        // values.
        if(UserInfoManager.getInstance().getBaseInfo()!=null) {
            view.setUserName(UserInfoManager.getInstance().getUserName());
            view.setMobile(UserInfoManager.getInstance().getMobile());
            view.setOrgName(UserInfoManager.getInstance().getOrgName());
            view.setUserHeadImage(UserInfoManager.getInstance().getUserHeadImage());
        }
    }
}
