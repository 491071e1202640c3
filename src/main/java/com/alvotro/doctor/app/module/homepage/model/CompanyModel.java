package com.alvotro.doctor.app.module.homepage.model;

/**
 * An organisation (company): id, name and the url of its licence image.
 */
public class CompanyModel {
    private Long id;

    private String name;

    private String license;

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

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
