/*
 * Screen side of a single farm page. The presenter reads the farm id from it and pushes the title,
 * statistics and failure text.
 */
package com.alvotro.doctor.app.module.homepage.pigfarm;

import com.alvotro.doctor.app.module.homepage.model.PigStatisModel;

import java.util.List;

/**
 * Desc: 猪场视图
 *
 */
public interface IPigFarmView {

    long getPigFarmId();

    long getOrgId();

    void setTitle(String title);

    void displayPigFarmBaseInfo(List<PigStatisModel> mList);

    /**
     * Receives the server's error message when there is one, otherwise a fixed message.
     */
    void getPigFarmInfoFailed(String responseError);
}
