/*
 * Version check result: description, upgrade flag, download link and version string. The getter is
 * isIsUpgrade because the field itself is named isUpgrade.
 */
package com.org.weiyilewen.model;

public class Version2Bean {
    private String description;
    private boolean isUpgrade;
    private String downloadUrl;
    private String version;

    public String getDescription() {
        return description;
    }

    public boolean isIsUpgrade() {
        return isUpgrade;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }
}
