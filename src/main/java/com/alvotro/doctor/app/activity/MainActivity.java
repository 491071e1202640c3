/*
 * Hosts the main screen: a left drawer menu fragment plus one of three homepage fragments picked
 * from the launching intent, under a shared navigation bar. The homepage type is read first in
 * onCreate and pushed into the HomepageControl singleton, whose flags later decide the left button
 * icon, the drawer lock mode and what the left button does. Login, user, unread-message and update
 * events reach the activity over EventBus between onCreate and onDestroy. Login and user events
 * end in authControl, which keeps the bar and drawer in step with the login state. Title taps open
 * a drop menu fed by the company or farm fragment.
 */
package com.alvotro.doctor.app.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.evranix.business.login.NativeLogin.LoginActivity;
import com.evranix.business.update.UpdateResultDo;
import com.evranix.business.update.UpdateService;
import com.evranix.extension.network.event.LoginEvent;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.common.Constants;
import com.alvotro.doctor.app.event.LoginEventType;
import com.alvotro.doctor.app.event.MessageEvent;
import com.alvotro.doctor.app.event.UserEvent;
import com.alvotro.doctor.app.fragment.homepage.PigFarm.PigFarmHomePageFragment;
import com.alvotro.doctor.app.fragment.homepage.company.CompanyHomePageFragment;
import com.alvotro.doctor.app.fragment.homepage.xr.XRHomePageFragment;
import com.alvotro.doctor.app.fragment.menu.LeftMenuFragment;
import com.alvotro.doctor.app.module.User.UserInfoManager;
import com.alvotro.doctor.app.module.User.UserInfoService;
import com.alvotro.doctor.app.module.User.model.UserType;
import com.alvotro.doctor.app.module.homepage.HomepageControl;
import com.alvotro.doctor.app.module.homepage.model.HomepageType;
import com.alvotro.doctor.app.module.message.MessageManager;
import com.alvotro.doctor.app.push.PushManager;
import com.alvotro.doctor.app.views.NavigationBar.INavigationBar;
import com.alvotro.doctor.app.views.NavigationBar.NavigationBarListener;
import com.alvotro.doctor.app.views.dropMenu.DropMenu;
import com.alvotro.doctor.app.views.dropMenu.DropMenuItemModel;
import com.alvotro.doctor.app.views.dropMenu.IDropMenuDataChange;

import io.terminus.evranix.EvranixConfig;
import io.terminus.evranix.container.BaseActivity;
import io.terminus.evranix.env.EnvManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener, NavigationBarListener {
    /**
     * Counts resumes so that every sixth resume opens the environment chooser dialog.
     */
    private int resumeCount = 0;

    public final static String HOMEPAGE_TYPE = "homepage_type";
    public final static String PIG_FARM_ID = "pig_farm_id";

    private INavigationBar mNavigationBar;
    private DrawerLayout mDrawerLayout;
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the opened drawer clickable lets it take taps on its empty areas instead of
            // passing them to the homepage views beneath it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    /**
     * Overlay shown only while the title drop menu is open; onMenuClose hides it again.
     */
    private View BGView;///菜单覆盖层

    /**
     * Set only for the company and farm homepages, whose fragments supply the drop menu items and
     * handle the selection.
     */
    private IDropMenuDataChange dropMenuInterface;
    private HomepageType homepageType;//首页类型
    /**
     * Read from the intent only for the manager homepage, as -1 when the extra is absent;
     * otherwise it keeps its default of 0.
     */
    private long farmId; //猪场ID
    private Fragment leftMenuFragment;//左侧菜单栏
    private Fragment homePageFragment;//首页碎片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PushManager.getInstance(this).enable();

        // initView must run first, since it sets homepageType, which the fragment choice below and
        // the update check rely on.
        initView();
        initNavigationBar();

        EventBus.getDefault().register(this);//注册事件
        getUserBaseInfo();//获取用户信息
        MessageManager.getUnReadMessage(this);//获取未读消息数量

        // Only the XR homepage checks for an app update; the result comes back through
        // AppUpdateEvent.
        if (homepageType == HomepageType.XR_HOMEPAGE)
            UpdateService.CheckUpdate(this);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Has to precede initFragment, because getHomePageFragment switches on the type set here.
        getHomepageType();

        mDrawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mDrawerLayout.setDrawerListener(mDrawerListener);
        mNavigationBar = (INavigationBar) findViewById(R.id.NavigationView);
        BGView = findViewById(R.id.BGView);
        BGView.setVisibility(View.GONE);
        initFragment();

        authControl();
    }

    /**
     * 初始化碎片
     */
    private void initFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.LeftMenuFragment, getLeftMenuFragment());
        ft.add(R.id.HomePageFragment, getHomePageFragment());
        ft.commit();
    }

    /**
     * 获取首页类型
     */
    private void getHomepageType() {
        // A missing extra falls back to the XR homepage.
        int typeCode = getIntent().getIntExtra(HOMEPAGE_TYPE, HomepageType.XR_HOMEPAGE.getCode());
        homepageType = HomepageType.getHomepageType(typeCode);

        if (homepageType == HomepageType.MANAGER_HOMEPAGE) {
            farmId = getIntent().getLongExtra(PIG_FARM_ID, -1);
        }
        // The singleton copy is what authControl and onLeftImgBtnClick consult for icon, drawer
        // and button behavior.
        HomepageControl.getInstance().setHomepageType(homepageType);
    }

    /**
     * 初始化导航条
     */
    private void initNavigationBar() {
        mNavigationBar.setTitle("");
        mNavigationBar.setRightBtnImage(-1);
        mNavigationBar.showMsgCenter(true);
        mNavigationBar.setMsgNumer(0);
        mNavigationBar.setOnNavigationBarClickListener(this);
    }

    private LeftMenuFragment.onLeftMenuCloseListener menuCloseListener = new LeftMenuFragment.onLeftMenuCloseListener() {
        @Override
        public void close() {
            // Closes only when the drawer is actually open, so repeated close requests from the
            // menu do nothing.
            if (null != mDrawerLayout && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        }
    };

    private Fragment getLeftMenuFragment() {
        LeftMenuFragment fragment = new LeftMenuFragment();
        fragment.setOnLeftMenuCloseListener(menuCloseListener);
        leftMenuFragment = fragment;
        return leftMenuFragment;
    }

    private Fragment getHomePageFragment() {
        // Company and farm fragments also get the navigation bar and become the drop menu source;
        // the farm fragment additionally gets the farm id and this activity as its bar listener.
        switch (homepageType) {
            case XR_HOMEPAGE:
                homePageFragment = new XRHomePageFragment();
                break;
            case COMPANY_HOMEPAGE:
                CompanyHomePageFragment companyFragment = new CompanyHomePageFragment();
                companyFragment.setINavigationBar(mNavigationBar);
                dropMenuInterface = companyFragment;
                homePageFragment = companyFragment;
                break;
            case MANAGER_HOMEPAGE:
                PigFarmHomePageFragment farmFragment = new PigFarmHomePageFragment();
                farmFragment.setINavigationBar(mNavigationBar);
                dropMenuInterface = farmFragment;
                farmFragment.setFarmId(farmId);
                farmFragment.setNavigationBarListener(this);
                homePageFragment = farmFragment;
                break;
        }
        return homePageFragment;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * NavigationBarListener MethodS
     */
    @Override
    public void onLeftImgBtnClick() {
        // When logged in, the button opens the drawer if the user-center icon is shown and
        // otherwise acts as back, matching the icon authControl chose; a logged-out user is sent
        // to login.
        if (UserInfoManager.getInstance().isLogin()) {
            if (HomepageControl.getInstance().isUserCenterImageVisible()) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            } else {
                finish();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRightImgBtnClick() {

    }

    @Override
    public void onMsgCenterClick() {
        if (!UserInfoManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            String strOpenUrl = EvranixConfig.getDomain() + Constants.MESSAGE_CENTER;

            // On the manager homepage the farm id is added as a query parameter, e.g. farmId 12
            // gives the message center URL followed by ?farmId=12.
            if (homepageType == HomepageType.MANAGER_HOMEPAGE && !Strings.isNullOrEmpty(farmId + "")) {
                strOpenUrl = strOpenUrl + "?farmId=" + farmId;
            }
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("open_url", strOpenUrl);
            intent.putExtra("title", getString(R.string.message_center_title));
            startActivity(intent);
            // Slides the web page in from the right with no exit animation for this screen.
            overridePendingTransition(R.anim.activity_slide_in_from_right, 0);
        }
    }

    @Override
    public void setTitle(String title) {
        mNavigationBar.setTitle(title);
    }

    @Override
    public void onTitleClick() {
        // Only the company and farm homepages have a drop menu.
        if (dropMenuInterface == null) {
            return;
        }
        BGView.setVisibility(View.VISIBLE);
        DropMenu.show(this, findViewById(R.id.NavigationView), dropMenuInterface.getDropMenuData(), new DropMenu.onDropMenuListener() {
            @Override
            public void onMenuSelect(DropMenuItemModel menu) {
                if (dropMenuInterface != null) {
                    dropMenuInterface.onDropMenuSelect(menu);
                }
            }

            @Override
            public void onMenuClose() {
                BGView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 调用登录服务后消息响应
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        LoginEventType loginType = LoginEventType.getLoginEventType(loginEvent.getCode());
        // On success the user is marked logged in, then base info, unread count and push binding
        // are requested in turn.
        if (LoginEventType.LOGIN_SUCCESS == loginType) {//登录成功
            UserInfoManager.getInstance().Login(true);
            getUserBaseInfo();//获取用户信息
            MessageManager.getUnReadMessage(this);//获取未读消息数量
            PushManager.getInstance(this).DeviceTokenBind();//绑定推送设备

        } else if (LoginEventType.LOGIN_OUT == loginType) {// 退出登录
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }

            // Logging out from a company or farm homepage replaces this screen with a fresh XR
            // homepage instance and finishes the current one.
            if (homepageType != HomepageType.XR_HOMEPAGE) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(MainActivity.HOMEPAGE_TYPE, HomepageType.XR_HOMEPAGE.getCode());
                startActivity(intent);
                finish();
            }
        } else if (LoginEventType.NOT_LOGIN == loginType) {//未登录
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP reuses an existing login screen in the task and drops any activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Runs after every login event type so the bar icon and drawer lock follow the new state.
        authControl();
    }

    /**
     * 获取用户基本信息
     */
    private void getUserBaseInfo() {
        // Fetches only when logged in and no base info is cached, so the calls from onCreate and
        // from login success do not repeat a completed fetch.
        if (UserInfoManager.getInstance().isLogin() && null == UserInfoManager.getInstance().getBaseInfo()) {
            UserInfoService.getUserBaseInfo(this);
        }
    }

    /**
     * 权限管理
     */
    public void authControl() {

        // A logged-out user always gets the user icon and a drawer that cannot be swiped open.
        if (!UserInfoManager.getInstance().isLogin()) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mNavigationBar.setLeftBtnImage(R.drawable.user_icon);
        } else {

            // When logged in without base info yet, the icon and lock mode are left as they were;
            // the final state here is set by the two HomepageControl flags below.
            if (UserInfoManager.getInstance().getBaseInfo() != null) {
                mNavigationBar.setLeftBtnImage(R.drawable.user_icon);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                if (HomepageControl.getInstance().isUserCenterImageVisible()) {
                    mNavigationBar.setLeftBtnImage(R.drawable.user_icon);
                } else {
                    mNavigationBar.setLeftBtnImage(R.drawable.back_white_icon);
                }

                if (HomepageControl.getInstance().isLeftMenuAvailable()) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                } else {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        }
    }

    /**
     * 用户类型改变后事件
     */
    @Subscribe
    public void UserEvent(UserEvent event) {
        UserType.getUserType(event.getCode());
        authControl();
    }

    /**
     * 未读消息通知
     */
    @Subscribe
    public void MessageEvent(MessageEvent event) {
        int num = 0;
        // For "message.set" the message text must be a decimal integer, which becomes the stored
        // count; any other code shows the stored count.
        if (Objects.equal(event.getCode(), "message.set")) {
            num = Integer.parseInt(event.getMessage());
            MessageManager.saveMessageNumber(this, num);
        } else {
            num = MessageManager.getMessageNumber(this);
        }
        mNavigationBar.setMsgNumer(num);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;
        if (resumeCount > 5) {
            EnvManager.getInstance().showEnvChooseDialog(this);
            resumeCount = 0;
        }
        // Restores this screen's type in the shared singleton, since another MainActivity started
        // on logout sets its own type there.
        HomepageControl.getInstance().setHomepageType(homepageType);
    }

    /**
     * APP升级提示
     */
    @Subscribe
    public void AppUpdateEvent(UpdateResultDo event) {
        UpdateService.updateNotifiy(this, event);
    }
}
