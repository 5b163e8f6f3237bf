/*
 * Carries a single agreement record under data and a status code and message under meta, as
 * get/set objects with no checks; getters return what was last set, or null or zero if nothing
 * was.
 */
package com.elsatro.client.bean;

public class ServerBean {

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

        private String agreementContent;
        /**
         * Stored as a double, so a whole-number id reads back as, say, 7.0, and string
         * concatenation shows the decimal.
         */
        private double agreementId;
        private String agreementKey;
        private String createTime;

        public String getAgreementContent() {
            return agreementContent;
        }

        public double getAgreementId() {
            return agreementId;
        }

        public String getAgreementKey() {
            return agreementKey;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setAgreementContent(String agreementContent) {
            this.agreementContent = agreementContent;
        }

        public void setAgreementId(double agreementId) {
            this.agreementId = agreementId;
        }

        public void setAgreementKey(String agreementKey) {
            this.agreementKey = agreementKey;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Same two-field shape as the meta parts of the other bean classes, but a separate type, so
     * instances can't be passed between them.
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
