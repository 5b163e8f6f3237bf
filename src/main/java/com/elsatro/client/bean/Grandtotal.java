package com.elsatro.client.bean;

public class Grandtotal {
    /**
     * Both data and meta start null; a caller reading getData().getPurchased() must check each
     * step.
     */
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
        /**
         * Both figures are strings, so a value like "1200.50" must be parsed before arithmetic and
         * may be null or non-numeric.
         */
        private String acquiree;
        private String purchased;

        public String getAcquiree() {
            return acquiree;
        }

        public String getPurchased() {
            return purchased;
        }

        public void setAcquiree(String acquiree) {
            this.acquiree = acquiree;
        }

        public void setPurchased(String purchased) {
            this.purchased = purchased;
        }
    }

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
