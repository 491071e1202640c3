/*
 * Screen side of the company home page. The presenter pushes the company logo, name, statistics,
 * farm cards and load failures to it.
 */
package com.alvotro.doctor.app.module.homepage.Company;

import com.alvotro.doctor.app.module.homepage.model.PigFarmInfoModel;
import com.alvotro.doctor.app.module.homepage.model.PigStatisModel;

import java.util.List;

public interface ICompanyHomePageView {

    void setCompanyImg(String url);

    void setCompanyName(String name);

    void displayCompanyBaseInfo(List<PigStatisModel> statisList);

    /**
     * The presenter calls this with empty text whenever the home page request fails or returns
     * nothing.
     */
    void getCompanyFailed(String text);

    void displayPigFarmInfo(List<PigFarmInfoModel> farmList);
}
