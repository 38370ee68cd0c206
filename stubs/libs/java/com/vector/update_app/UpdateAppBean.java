// Replacement for update_app's UpdateAppBean (library not served): what the update dialog offers.
package com.vector.update_app;

import java.io.Serializable;

/**
 * The update on offer. The dialog reads the new version, notes, APK address, target directory,
 * downloader, whether it hides during the download and whether the update is forced; the ignore
 * button, notification progress and Wi-Fi-only options are kept as given (the app turns them off and
 * the dialog offers none of them).
 */
public class UpdateAppBean implements Serializable {

    String apkFileUrl;
    String targetPath;
    HttpManager httpManager;
    boolean hideDialog;
    String updateLog;
    String newVersion;
    boolean showIgnoreVersion;
    boolean dismissNotificationProgress;
    boolean onlyWifi;
    boolean constraint;

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    /** Close the dialog once the download starts. */
    public void setHideDialog(boolean hideDialog) {
        this.hideDialog = hideDialog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void showIgnoreVersion(boolean showIgnoreVersion) {
        this.showIgnoreVersion = showIgnoreVersion;
    }

    public void dismissNotificationProgress(boolean dismissNotificationProgress) {
        this.dismissNotificationProgress = dismissNotificationProgress;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    /** A forced update: the dialog cannot be closed. */
    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }
}
