/*
 * Three string fields that are set and read only through the accessors. Nothing is checked or
 * defaulted, so a field that was never set reads as null. The password is kept as an ordinary
 * String for as long as the object exists.
 */
package com.alvotro.doctor.app.module.camera;

/**
 * A camera's access settings; DevicesDO.getUrl builds the rtsp url from them.
 */
public class ConfigDO {
    private String userName;

    private String password;

    private String connectAddress;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConnectAddress() {
        return connectAddress;
    }

    public void setConnectAddress(String connectAddress) {
        this.connectAddress = connectAddress;
    }
}
