package com.alvotro.doctor.app.module.homepage.xr;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.google.gson.reflect.TypeToken;
import com.evranix.business.login.NativeLogin.LoginActivity;
import com.evranix.extension.ExtensionConfig;
import com.evranix.extension.network.AsyncPersistence;
import com.evranix.extension.network.AsyncResponseHandler;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.common.Constants;
import com.alvotro.doctor.app.event.MessageEvent;
import com.alvotro.doctor.app.module.User.UserInfoManager;
import com.alvotro.doctor.app.module.XRService.XRService;
import com.alvotro.doctor.app.module.XRService.model.ServiceInfoResultDo;
import com.alvotro.doctor.app.module.XRService.model.ServiceStatus;
import com.alvotro.doctor.app.module.XRService.model.ServiceType;
import com.alvotro.doctor.app.module.homepage.HomepageControl;
import com.alvotro.doctor.app.module.homepage.model.CarouselResultDo;
import com.alvotro.doctor.app.module.message.MessageManager;
import com.alvotro.doctor.app.rtspVideo.Async;

import java.util.List;
import java.util.Map;

import io.terminus.evranix.EvranixConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 新融首页Presenter: carousel, service states and the message center entry.
 */
public class XRHomePagePresenter {
    private Activity activity;
    private IXRHomePageView view;
    private List<CarouselResultDo> carouselList;
    private Map<ServiceType, ServiceStatus> serviceStatus = Maps.newHashMap();

    public XRHomePagePresenter(Activity activity, IXRHomePageView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The carousel needs no session. A failed call keeps the items already shown.
     */
    public void getCarousel() {
        Async.get(ExtensionConfig.getAppAsyncConfig())
                .method("get.carousel.list")
                .needTimeStamp(false)
                .setContext(activity)
                .type(new TypeToken<List<CarouselResultDo>>(){}.getType())
                .execute(new AsyncResponseHandler<List<CarouselResultDo>>() {
                    @Override
                    public void execute(Boolean isSuccess, List<CarouselResultDo> list, ResponseError responseError) {
                        if (isSuccess && list != null) {
                            carouselList = list;
                            view.displayCarousel(list);
                        }
                    }
                });
    }

    /**
     * Asked only when a session is stored, since a logged-out call would post "user.not.login" and
     * open the login screen. The refresh indicator stops when the reply arrives.
     */
    public void getServiceInfo() {
        if (Strings.isNullOrEmpty(AsyncPersistence.getSessionId(activity))) {
            view.stopRefresh();
            return;
        }
        XRService.getServiceInfo(activity, new AsyncResponseHandler<ServiceInfoResultDo>() {
            @Override
            public void execute(Boolean isSuccess, ServiceInfoResultDo result, ResponseError responseError) {
                if (isSuccess && result != null && result.getServices() != null) {
                    serviceStatus.clear();
                    for (ServiceInfoResultDo.ServiceItem item : result.getServices()) {
                        serviceStatus.put(ServiceType.getServiceType(item.getType()), ServiceStatus.getStatus(item.getStatus()));
                    }
                }
                view.stopRefresh();
            }
        });
    }

    /**
     * Logged out, the tap asks for login. An opened 生产云 switches homepage by user type, the other
     * opened services open their pages; a service not opened flips its card to the apply layout.
     * Before the states arrive a tap does nothing.
     */
    public void openService(ServiceType type) {
        if (!UserInfoManager.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        ServiceStatus status = serviceStatus.get(type);
        if (status == null) {
            return;
        }
        switch (status) {
            case PASS:
                switch (type) {
                    case PIG_DOCTOR:
                        HomepageControl.getInstance().homepageSwitch((MainActivity) activity);
                        break;
                    case PIG_MALL:
                        openWeb(EvranixConfig.getDomain() + Constants.MALL, "新融电商");
                        break;
                    case PIG_TRADE:
                        openWeb(EvranixConfig.getDomain() + Constants.PIG_TRADE, "猪博士物联网");
                        break;
                    case NEVEREST:
                        openWeb(EvranixConfig.getDomain() + Constants.PIG_BIG_DATA, "猪博士大数据");
                        break;
                    case PIG_JXY:
                        // Constants has no page of its own for 绩效云; it opens the services'
                        // common entry page.
                        openWeb(EvranixConfig.getDomain() + Constants.PIG_BIG_DATA, "猪博士绩效云");
                        break;
                }
                break;
            case NO_SERVICE:
                view.showOpenServiceLayout(type);
                break;
            case REVIEW:
                Toast.makeText(activity, "审核中", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Opens the tapped item's link; an item without a link does nothing.
     */
    public void carouseItemClick(int position) {
        if (carouselList != null && position >= 0 && position < carouselList.size()
                && !Strings.isNullOrEmpty(carouselList.get(position).getLink())) {
            openWeb(carouselList.get(position).getLink(), null);
        }
    }

    public void LoginOut() {
        serviceStatus.clear();
        MessageManager.clearMessage(activity);
        EventBus.getDefault().post(new MessageEvent("message.clear", "message.clear"));
    }

    /**
     * Clears the unread count, tells the badge and banner, then opens the message center page.
     */
    public void MessageCenter() {
        MessageManager.clearMessage(activity);
        EventBus.getDefault().post(new MessageEvent("message.clear", "message.clear"));
        openWeb(EvranixConfig.getDomain() + Constants.MESSAGE_CENTER, activity.getString(R.string.message_center_title));
    }

    public void Refresh() {
        getCarousel();
        getServiceInfo();
    }

    private void openWeb(String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("open_url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_slide_in_from_right, 0);
    }
}
