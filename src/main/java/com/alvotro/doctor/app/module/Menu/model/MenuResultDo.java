package com.alvotro.doctor.app.module.Menu.model;

/**
 * A row of the left menu (get.user.level.one.menu). url is routed when the row is tapped.
 */
public class MenuResultDo {
    private String name;

    private String iconClass;

    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconClass() {
        return iconClass;
    }

    public void setIconClass(String iconClass) {
        this.iconClass = iconClass;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
