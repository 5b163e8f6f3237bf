/*
 * Wraps a single version record under data and a code and message under meta, with plain accessors
 * and no checks.
 */
package com.elsatro.client.bean;

public class Upgradelog {

    private DataBean data;
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean {

        private String createTime;
        /**
         * forceUpgrade is a String rather than a boolean, so callers decide how to read it; it is
         * null if never set.
         */
        private String forceUpgrade;
        private int id;
        /**
         * platform is an int with no range check; unset, it reads 0.
         */
        private int platform;
        /**
         * uploadUrl is stored as given; nothing checks that it is a valid address.
         */
        private String uploadUrl;
        /**
         * versionCode is an int, so versions order numerically (12 > 9), whereas versionName is
         * text, where "12" sorts before "9".
         */
        private int versionCode;
        /**
         * versionContent is free text, held as is.
         */
        private String versionContent;
        private String versionName;

        public String getCreateTime() {
            return createTime;
        }

        public String getForceUpgrade() {
            return forceUpgrade;
        }

        public int getId() {
            return id;
        }

        public int getPlatform() {
            return platform;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setForceUpgrade(String forceUpgrade) {
            this.forceUpgrade = forceUpgrade;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionContent(String versionContent) {
            this.versionContent = versionContent;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

    /**
     * Code and message for the response, each null until set.
     */
    public static class MetaBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
