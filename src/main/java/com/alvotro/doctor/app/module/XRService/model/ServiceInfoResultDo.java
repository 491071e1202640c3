/*
 * Holds the service-status reply as a list of ServiceItem pairs of int codes.
 * XRHomePagePresenter.getServiceInfo maps each pair to a ServiceType and a ServiceStatus, and
 * skips the whole reply when this list is null.
 */
package com.alvotro.doctor.app.module.XRService.model;

import java.util.List;

/**
 * Reply of get.user.service.status: one item per service, type a ServiceType code, status a ServiceStatus code.
 */
public class ServiceInfoResultDo {
    private List<ServiceItem> services;

    public List<ServiceItem> getServices() {
        return services;
    }

    public void setServices(List<ServiceItem> services) {
        this.services = services;
    }

    public static class ServiceItem {
        /**
         * Both int fields default to 0 when the reply leaves them out.
         */
        private int type;

        private int status;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
