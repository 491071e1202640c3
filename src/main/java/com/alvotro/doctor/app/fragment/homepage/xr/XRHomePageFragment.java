/*
 * Shows the main home page: an image carousel, five service cards built in code, a new-message
 * banner and pull-to-refresh. XRHomePagePresenter loads the carousel and the service info once the
 * activity exists. Later loads are driven by pull-to-refresh and by EventBus events for login,
 * logout, service refresh and new messages. Each card carries its ServiceType as a view tag, which
 * is how the card click, the apply button and showOpenServiceLayout find their card. The
 * carousel's RESUME, PAUSE and DESTROY states are pushed in step with the fragment's own
 * callbacks.
 */
package com.alvotro.doctor.app.fragment.homepage.xr;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.evranix.extension.network.event.LoginEvent;
import com.evranix.views.Refresh.RefreshLayout;
import com.evranix.views.Refresh.RefreshListener;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.activity.ApplyForServiceActivity;
import com.alvotro.doctor.app.event.LoginEventType;
import com.alvotro.doctor.app.event.MessageEvent;
import com.alvotro.doctor.app.event.ServiceEvent;
import com.alvotro.doctor.app.module.XRService.model.ServiceType;
import com.alvotro.doctor.app.module.homepage.model.CarouselResultDo;
import com.alvotro.doctor.app.module.homepage.xr.IXRHomePageView;
import com.alvotro.doctor.app.module.homepage.xr.XRHomePagePresenter;
import com.alvotro.doctor.app.module.message.MessageManager;
import com.alvotro.doctor.app.util.ScreenUtil;
import com.alvotro.doctor.app.views.carousel.ImageCarouselView;
import com.alvotro.doctor.app.views.carousel.onItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */

public class XRHomePageFragment extends Fragment implements IXRHomePageView,View.OnClickListener,RefreshListener{
    private ImageCarouselView mCarousel;
    private RefreshLayout mRefreshView;
    private XRHomePagePresenter mPresenter;

    private List<View> serviceViews;
    private TextView messageNumberText;

    /**
     * The tag is the ServiceType set on the card in initView, so every card shares this one
     * listener.
     */
    private View.OnClickListener ServiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServiceType type = (ServiceType)v.getTag();
            mPresenter.openService(type);
        }
    };

    /**
     * Passes only the carousel index; the presenter maps it to the item it loaded.
     */
    private onItemClickListener carouselItemClick = new onItemClickListener() {
        @Override
        public void onItemClick(int position) {
            mPresenter.carouseItemClick(position);
        }
    };

    private View.OnClickListener applyServiceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // First flips the card to its apply layout, then opens the application screen. The
            // service code goes in the SERVICE_TYPE extra.
            ServiceType type = (ServiceType) v.getTag();
            showOpenServiceLayout(type);
            Intent intent = new Intent(getActivity(), ApplyForServiceActivity.class);
            intent.putExtra(ApplyForServiceActivity.SERVICE_TYPE,type.getType());
            getActivity().startActivity(intent);
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_xr_homepage,container,false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        mPresenter = new XRHomePagePresenter(getActivity(),this);
        mPresenter.getCarousel();
        mPresenter.getServiceInfo();
        // Registration comes after the presenter is built because every subscriber method calls
        // mPresenter. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }



    private void initView(){
        mCarousel = (ImageCarouselView)getView().findViewById(R.id.ImageCarouseView);
        mCarousel.setOnItemClickListener(carouselItemClick);
        messageNumberText = (TextView)getView().findViewById(R.id.MessageNumberText);
        mRefreshView = (RefreshLayout)getView().findViewById(R.id.RefreshView);
        mRefreshView.setRefreshListener(this);
        mRefreshView.setRefreshConfig("", true , null);
        messageNumberText.setOnClickListener(this);

        // serviceIcon, serviceBgIcon, serviceName, serviceDesc and serviceType are parallel arrays
        // read at the same index, and the loop below is fixed at 5. Adding a service means
        // extending all five in the same order and raising the bound. For example, index 2 pairs
        // PIG_JXY with the third icon and background.
        int[] serviceIcon = new int[]{
                R.drawable.company_pigfarm_icon,R.drawable.procurement_shop_icon,R.drawable.company_pigfarm_icon,R.drawable.pig_farm_bigdata_icon,R.drawable.pig_trade_icon
        };

        int[] serviceBgIcon = new int[]{
          R.drawable.service_doctor_bg_icon,R.drawable.service_mall_bg_icon,R.drawable.service_doctor_bg_icon,
                R.drawable.service_data_bg_icon,R.drawable.service_trade_bg_icon
        };

        String[] serviceName = new String[]{
          "猪博士生产云","新融电商","猪博士绩效云","猪博士大数据","猪博士物联网"
        };

        String[] serviceDesc = new String[]{
                "养猪生产智能管家","专业畜牧业电商平台","精准成本核算 科学绩效管理","养猪行业数据分析趋势预警","智能畜牧 高效生产"
        };

        ServiceType[] serviceType = new ServiceType[]{
          ServiceType.PIG_DOCTOR,ServiceType.PIG_MALL,ServiceType.PIG_JXY,ServiceType.NEVEREST,ServiceType.PIG_TRADE
        };


        LinearLayout  viewGroup = (LinearLayout)getView().findViewById(R.id.ViewGrop);
        serviceViews = Lists.newArrayList();
        for(int i = 0 ; i < 5 ; i ++){
            View view = View.inflate(getActivity(), R.layout.xr_service_item_layout,null);
            ((TextView)view.findViewById(R.id.ServiceItemTitle)).setText(serviceName[i]);
            ((TextView)view.findViewById(R.id.ServiceItemDesc)).setText(serviceDesc[i]);
            ((TextView)view.findViewById(R.id.ServiceTitleView)).setText(serviceName[i]);
            ((TextView)view.findViewById(R.id.ServiceDescView)).setText(serviceDesc[i]);

            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size first.
            Drawable drawable= getResources().getDrawable(serviceIcon[i]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            ((TextView)view.findViewById(R.id.ServiceItemTitle)).setCompoundDrawables(drawable,null,null,null);
            ((ImageView)view.findViewById(R.id.ServiceBgIcon)).setImageResource(serviceBgIcon[i]);
            // The same ServiceType goes on the card and on its ApplyBtn. That lets both listeners,
            // and the tag comparison in showOpenServiceLayout, resolve the service.
            view.setTag(serviceType[i]);
            view.setOnClickListener(ServiceClickListener);
            view.findViewById(R.id.ApplyBtn).setTag(serviceType[i]);
            view.findViewById(R.id.ApplyBtn).setOnClickListener(applyServiceClick);
            viewGroup.addView(view);
            serviceViews.add(view);
        }

    }


    @Override
    public void showOpenServiceLayout(ServiceType type) {
        View currentView = null ;
        // Linear scan over the five cards; the last card whose tag matches wins. If no card
        // matches, the method does nothing.
        for(View v  : serviceViews){
            ServiceType serviceType = (ServiceType)v.getTag();
            if(type == serviceType){
                currentView = v;
            }
        }
        if(currentView != null){
            // Each call toggles the card. If the apply layout is hidden, it is shown, the info
            // layout is hidden and the height becomes 160dp; otherwise the card goes back to the
            // info layout at 100dp. dp2px converts those values for the screen density.
            int h = 100 ;
            if(currentView.findViewById(R.id.apply_service_layout).getVisibility() == View.GONE){
                currentView.findViewById(R.id.InfoLayout).setVisibility(View.GONE);
                currentView.findViewById(R.id.apply_service_layout).setVisibility(View.VISIBLE);
                h = 160;
            }else{
                currentView.findViewById(R.id.InfoLayout).setVisibility(View.VISIBLE);
                currentView.findViewById(R.id.apply_service_layout).setVisibility(View.GONE);
            }
            // The cast requires ServiceItemLayout's parent to be a LinearLayout; any other parent
            // type throws a ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentView.findViewById(R.id.ServiceItemLayout).getLayoutParams();
            params.height = ScreenUtil.dp2px(getActivity(),h);
            currentView.findViewById(R.id.ServiceItemLayout).setLayoutParams(params);
        }
    }

    @Override
    public void stopRefresh() {
        // This is the view callback that ends the pull-to-refresh spinner started by onRefresh.
        mRefreshView.stopRefreshing();
    }

    @Override
    public void displayCarousel(List<CarouselResultDo> mList) {
        mCarousel.initData(mList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel gets RESUME, PAUSE and DESTROY from onResume, onPause and onDestroy. Keep
        // these calls in step with the fragment lifecycle.
        mCarousel.setLifeCycle(ImageCarouselView.RESUME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCarousel.setLifeCycle(ImageCarouselView.DESTROY);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCarousel.setLifeCycle(ImageCarouselView.PAUSE);
    }


    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // A code of "user.login.success" reloads the service info. A code that LoginEventType maps
        // to LOGIN_OUT goes to the presenter's logout handling. Every other code is ignored.
        if(loginEvent.getCode().equals("user.login.success")){
            mPresenter.getServiceInfo();
        }else if(LoginEventType.LOGIN_OUT == LoginEventType.getLoginEventType(loginEvent.getCode())){
            mPresenter.LoginOut();
        }
    }

    @Subscribe
    public void onServiceEvent(ServiceEvent event) {
        // Comparing from the literal means a null code simply fails to match and does not throw.
        if ("service.refresh".equals(event.getCode())) {
            mPresenter.getServiceInfo();
        }
    }

    @Subscribe
    public void MessageEvent(MessageEvent event) {
        // The event's content is not read; each MessageEvent just recounts through MessageManager.
        initMessageView();
    }

    private void initMessageView(){
          int number = MessageManager.getMessageNumber(getActivity());
        // A count of zero or below hides the banner. A count of 3, for example, shows it with 3 in
        // the text.
        if(number <= 0){
            messageNumberText.setVisibility(View.GONE);
        }else{
            messageNumberText.setVisibility(View.VISIBLE);
            messageNumberText.setText("您有" + number + "条新消息");
        }
    }

    @Override
    public void onClick(View v) {
        // Opening the message center hides the banner until the next MessageEvent recounts.
        if(v.getId() == R.id.MessageNumberText){
            mPresenter.MessageCenter();
            messageNumberText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Delegates to the presenter, which ends the spinner through stopRefresh.
        mPresenter.Refresh();
    }

    @Override
    public void onRefreshCallBack(String error) {

    }
}
