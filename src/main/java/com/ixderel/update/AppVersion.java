package com.ixderel.update;

/**
 * The newest version the server offers: its code and name, the download URL and what is new.
 */
public class AppVersion {

    private int versionCode;
    private String versionName;
    private String url;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
