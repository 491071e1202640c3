/*
 * Bean for one drop-down menu row: an id, a display name, an icon string and an int icon type. The
 * id is a boxed Long, so an id that was never set is null. iconType is a primitive and defaults to
 * 0.
 */
package com.alvotro.doctor.app.views.dropMenu;

/**
 * 下拉菜单项
 */
public class DropMenuItemModel {
    private Long id;
    private String name;
    private String icon;
    /**
     * 0 shows the icon image; any other value shows a coloured round background.
     */
    private int iconType;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
