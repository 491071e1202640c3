package com.alvotro.doctor.app.module.homepage.model;

/**
 * A farm: id, name and the id of the organisation it belongs to.
 */
public class PigFarmModel {
    private Long id;

    private String name;

    private Long orgId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
