// Stand-in for the evranix framework's com.evranix.business.update.UpdateResultDo: the newer version the update gateway offers.
package com.evranix.business.update;

public class UpdateResultDo {
    private String versionName;
    private String downloadUrl;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
