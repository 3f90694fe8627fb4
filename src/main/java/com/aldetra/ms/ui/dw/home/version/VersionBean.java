/*
 * Holds the version check answer that Gson fills from JSON. Callers read the nested VersionInfo,
 * whose fields map to snake_case keys through SerializedName.
 */
package com.aldetra.ms.ui.dw.home.version;

import com.google.gson.annotations.SerializedName;

/**
 * The latest app version. versionInfo is null when there is nothing to announce.
 */
public class VersionBean {

    @SerializedName("version_info")
    private VersionInfo versionInfo;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * Gson fills these fields by reflection, so there are no setters. A key missing from the JSON
     * leaves a String null and isForce 0.
     */
    public static class VersionInfo {
        @SerializedName("app_version")
        private String appVersion;
        private String url;
        /**
         * 0 lets the user dismiss the update popup.
         */
        @SerializedName("is_force")
        private int isForce;
        private String content;

        public String getAppVersion() {
            return appVersion;
        }

        public String getUrl() {
            return url;
        }

        public int getIsForce() {
            return isForce;
        }

        public String getContent() {
            return content;
        }
    }
}
