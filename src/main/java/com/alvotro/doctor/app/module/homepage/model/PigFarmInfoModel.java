/*
 * One farm together with its statistics list. It is used for the farm cards on the company page
 * and for a single farm's page. The farm part can be null, and callers skip or ignore such
 * entries.
 */
package com.alvotro.doctor.app.module.homepage.model;

import java.util.List;

/**
 * Desc: 猪场参数信息 详解
 *
 */
public class PigFarmInfoModel {

    private PigFarmModel farm;

    private List<PigStatisModel> farmStatistics;

    public PigFarmModel getFarm() {
        return farm;
    }

    public void setFarm(PigFarmModel farm) {
        this.farm = farm;
    }

    public List<PigStatisModel> getFarmStatistics() {
        return farmStatistics;
    }

    public void setFarmStatistics(List<PigStatisModel> farmStatistics) {
        this.farmStatistics = farmStatistics;
    }
}
