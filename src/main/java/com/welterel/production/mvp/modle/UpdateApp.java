/*
 * Read-only description of the latest release: version number and name, full package URL, notes
 * text and a force flag.
 */
package com.welterel.production.mvp.modle;

/**
 * 最新版本信息，downloadUrl 为安装包的完整地址
 */
public class UpdateApp {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String content;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
