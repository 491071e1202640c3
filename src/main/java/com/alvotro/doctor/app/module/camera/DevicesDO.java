/*
 * Holds one camera device's access data and works out which stream address to play. getUrl prefers
 * an RTSP address built from the config's user name, password and connect address, and falls back
 * to the stored url. getVideoType maps an unset type of 0 to 1.
 */
package com.alvotro.doctor.app.module.camera;

/**
 * Desc: 设备访问的地址
 */

public class DevicesDO {

    private boolean success;

    private ConfigDO config;

    private DeviceDO device;

    private String barnName;

    private String url;

    private String placeholderImage;

    private int videoType;

    public String getBarnName() {
        return barnName;
    }

    public void setBarnName(String barnName) {
        this.barnName = barnName;
    }

    public DeviceDO getDevice() {
        return device;
    }

    public void setDevice(DeviceDO device) {
        this.device = device;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ConfigDO getConfig() {
        return config;
    }

    public void setConfig(ConfigDO config) {
        this.config = config;
    }

    public String getPlaceholderImage() {
        return placeholderImage;
    }

    public void setPlaceholderImage(String placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    public String getUrl() {
        if(config != null && !config.getPassword().isEmpty() && !config.getConnectAddress().isEmpty() && !config.getUserName().isEmpty()){
            return "rtsp://" + config.getUserName() + ":" + config.getPassword() + "@" + config.getConnectAddress() + "/h264/ch1/main/av_stream";
        }else{
            return url;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoType() {
        // An int field starts at 0, so a device whose type was never set reports type 1.
        return videoType == 0 ? 1 : videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
