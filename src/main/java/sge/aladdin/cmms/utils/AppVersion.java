/*
 * Holds four values, each filled through its own setter. The setters store the value as is, with
 * no checks.
 */
package sge.aladdin.cmms.utils;

/**
 * The current app version as published in the Firebase database (version_history/current_version).
 */
public class AppVersion {

    private int versionCode;
    private String versionName;
    private String fileName;
    private String downloadURL;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
