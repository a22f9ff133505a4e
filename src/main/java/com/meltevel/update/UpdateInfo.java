/*
 * Holds the version, note text, download URL and forced flag that AppUpdater uses to fill the
 * dialog, name the APK file and start the download.
 */
package com.meltevel.update;

/**
 * APP版本更新
 *
 */
public class UpdateInfo {
    private String version;
    private String description;
    private String downloadUrl;
    private boolean forceUpdate;

    /**
     * The second argument is stored as the description, which the dialog shows as its note text.
     */
    public UpdateInfo(String version, String versionName, String downloadUrl, boolean forceUpdate) {
        this.version = version;
        description = versionName;
        this.downloadUrl = downloadUrl;
        this.forceUpdate = forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
