/*
 * Gson model for an app list response; each record carries an app id, a display name and an icon
 * URL.
 */
package com.quanebex.ops.bean;

import java.util.List;

public class AppsBean {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String appId;
        private String name;
        private String iconUrl;

        public String getAppId() {
            return appId;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
