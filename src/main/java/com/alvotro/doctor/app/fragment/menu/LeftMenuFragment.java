package com.alvotro.doctor.app.fragment.menu;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.evranix.extension.ImageLoaderUtil;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.adapter.LeftMenuAdapter;
import com.alvotro.doctor.app.event.UserEvent;
import com.alvotro.doctor.app.module.Menu.ILeftMenuView;
import com.alvotro.doctor.app.module.Menu.LeftMenuPresenter;
import com.alvotro.doctor.app.module.Menu.model.MenuResultDo;
import com.alvotro.doctor.app.module.User.model.UserType;
import com.alvotro.doctor.app.views.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Side menu showing the user's base info and menu list; data loading and clicks go through
 * LeftMenuPresenter.
 */
public class LeftMenuFragment extends Fragment implements ILeftMenuView, View.OnClickListener {
    private ListView menuListView;

    private TextView userNameText;

    private TextView userMobileText;

    private TextView authNameText;

    private CircleImageView userHeadImg;

    private LeftMenuAdapter menuAdapter;

    private LinearLayout companyInfoLayout;

    private LeftMenuPresenter menuPresenter;

    private onLeftMenuCloseListener closeListener;

    /**
     * Closes the menu first, then hands the item to the presenter 230 ms later on a Handler of the
     * click thread; position is final so the Runnable can capture it.
     */
    private AdapterView.OnItemClickListener onMenuItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (closeListener != null) {
                closeListener.close();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    menuPresenter.clickMenu(position);
                }
            }, 230);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left_menu, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before initView, which calls updateUserBaseInfo on it.
        menuPresenter = new LeftMenuPresenter(getActivity(), this);
        initView();
        // Paired with unregister in onDestroy; UserEvent reloads both user info and menu.
        EventBus.getDefault().register(this);
        // Requested after initView so displayMenu finds the adapter already set.
        menuPresenter.getLeftMenuData();
    }

    private void initView() {
        menuListView = (ListView) getView().findViewById(R.id.MenuListView);
        userNameText = (TextView) getView().findViewById(R.id.UserNameTextView);
        userMobileText = (TextView) getView().findViewById(R.id.MobileTextView);
        userHeadImg = (CircleImageView) getView().findViewById(R.id.UserHeadImage);
        authNameText = (TextView) getView().findViewById(R.id.AuthInfoTextView);
        companyInfoLayout = (LinearLayout) getView().findViewById(R.id.AuthInfoLayout);
        getView().findViewById(R.id.LoginOutTextView).setOnClickListener(this);

        menuAdapter = new LeftMenuAdapter(getActivity());
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(onMenuItemClick);
        menuPresenter.updateUserBaseInfo();
    }

    @Subscribe
    public void UserEvent(UserEvent event) {
        // Only event codes that map to a known UserType trigger a refresh; other codes are
        // ignored.
        UserType userType = UserType.getUserType(event.getCode());
        if (userType != null) {
            //更新用户基本信息
            menuPresenter.updateUserBaseInfo();
            //更新菜单信息
            menuPresenter.getLeftMenuData();
        }
    }

    @Override
    public void displayMenu(List<MenuResultDo> data) {
        menuAdapter.setData(data);
    }

    @Override
    public void setUserName(String userName) {
        if (userNameText != null) {
            userNameText.setText(userName);
        } else {
            userNameText.setText("");
        }
    }

    @Override
    public void setMobile(String mobile) {
        if (userMobileText != null) {
            userMobileText.setText(mobile);
        } else {
            userMobileText.setText("");
        }
    }

    @Override
    public void setOrgName(String name) {
        // The organisation row is hidden when the name is null or empty, and shown otherwise.
        if (authNameText != null && companyInfoLayout != null) {
            if (Strings.isNullOrEmpty(name)) {
                companyInfoLayout.setVisibility(View.GONE);
                authNameText.setText("");
            } else {
                companyInfoLayout.setVisibility(View.VISIBLE);
                authNameText.setText(name);
            }
        }
    }

    @Override
    public void setUserHeadImage(String url) {
        // A null or empty url falls back to the default head image.
        if (userHeadImg != null && !Strings.isNullOrEmpty(url)) {
            ImageLoaderUtil.getInstance().displayImage(url, userHeadImg);
        } else {
            userHeadImg.setImageResource(R.drawable.company_auth_info_head_img);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LoginOutTextView) {
            menuPresenter.loginOut();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no UserEvent reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setOnLeftMenuCloseListener(onLeftMenuCloseListener listener) {
        closeListener = listener;
    }

    public interface onLeftMenuCloseListener {
        public void close();
    }
}
