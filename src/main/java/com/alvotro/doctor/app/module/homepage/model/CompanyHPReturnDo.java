/*
 * Reply of the company home page request. It holds the org itself, the org's statistics, the basic
 * info of each farm and the list of orgs. The presenter uses each part only when it is non-null.
 */
package com.alvotro.doctor.app.module.homepage.model;

import java.util.List;

/**
 * Desc: 公司首页所用结构体
 *
 */
public class CompanyHPReturnDo {

    private CompanyModel org;

    private List<PigStatisModel> orgStatistics;

    private List<PigFarmInfoModel> farmsBasic;

    /**
     * These orgs fill the company drop menu.
     */
    private List<CompanyModel> doctorOrgs;

    public CompanyModel getOrg() {
        return org;
    }

    public void setOrg(CompanyModel org) {
        this.org = org;
    }

    public List<PigStatisModel> getOrgStatistics() {
        return orgStatistics;
    }

    public void setOrgStatistics(List<PigStatisModel> orgStatistics) {
        this.orgStatistics = orgStatistics;
    }

    public List<PigFarmInfoModel> getFarmsBasic() {
        return farmsBasic;
    }

    public void setFarmsBasic(List<PigFarmInfoModel> farmsBasic) {
        this.farmsBasic = farmsBasic;
    }

    public List<CompanyModel> getDoctorOrgs() {
        return doctorOrgs;
    }

    public void setDoctorOrgs(List<CompanyModel> doctorOrgs) {
        this.doctorOrgs = doctorOrgs;
    }
}
