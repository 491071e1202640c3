/*
 * Request parameter for applying to open a service, carrying one string field sent by
 * XRService.applyOpenService.
 */
package com.alvotro.doctor.app.module.XRService.model;

/**
 * ServiceApplyDo
 *
 */
public class ServiceApplyDo {
    private String serviceApplyDto;

    public String getServiceApplyDto() {
        return serviceApplyDto;
    }

    public void setServiceApplyDto(String serviceApplyDto) {
        this.serviceApplyDto = serviceApplyDto;
    }
}
