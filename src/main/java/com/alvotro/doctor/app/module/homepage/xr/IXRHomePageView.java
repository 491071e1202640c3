package com.alvotro.doctor.app.module.homepage.xr;

import com.alvotro.doctor.app.module.XRService.model.ServiceType;
import com.alvotro.doctor.app.module.homepage.model.CarouselResultDo;

import java.util.List;

/**
 * 新融首页View
 */
public interface IXRHomePageView {

    /**
     * Flips the service's card between its info layout and its apply layout.
     */
    void showOpenServiceLayout(ServiceType type);

    void stopRefresh();

    void displayCarousel(List<CarouselResultDo> mList);
}
