/*
 * Screen contract used by ApplyServicePresenter: getters supply the form's name, company, mobile
 * and type, setters prefill them, and callbacks report upload and submission results.
 */
package com.alvotro.doctor.app.module.ApplyService;

public interface IApplyServiceView {
    void uploadLicenseImgSuccess(String path);

    void uploadLicenseImgFailed(String message);

    String getName();

    String getCompanyName();

    String getMobile();

    String getLicenseImg();

    int getType();

    void applySubmitSuccess();

    void applySubmitFailed(String msg);

    void setCompanyName(String company);

    void setMobile(String mobile);

    void setLicenseImg(String licenImg);

    void setName(String name);
}
