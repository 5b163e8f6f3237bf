/*
 * Carries a user's running income figures under data and a code and message under meta. The meta
 * part has setters, but the data part has only getters.
 */
package com.elsatro.client.bean;

public class UserIncomeGrandTotal {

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

    /**
     * With no setters, code outside this class can't assign these three Strings through ordinary
     * calls; they stay null unless written reflectively.
     */
    public static class DataBean {

        /**
         * These amounts are Strings, so any arithmetic needs parsing first.
         */
        private String accumulatedIncome;
        private String accumulatedWithdrawal;
        private String earningsYesterday;

        public String getAccumulatedIncome() {
            return accumulatedIncome;
        }

        public String getAccumulatedWithdrawal() {
            return accumulatedWithdrawal;
        }

        public String getEarningsYesterday() {
            return earningsYesterday;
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
