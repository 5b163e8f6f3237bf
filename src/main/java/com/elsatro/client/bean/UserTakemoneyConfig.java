package com.elsatro.client.bean;

/**
 * Response holder for the withdrawal settings.
 */
public class UserTakemoneyConfig {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * serviceCharge is a percent of the amount withdrawn.
     */
    public static class DataBean {

        private double minimumWithdrawalAmount;
        private double serviceCharge;

        public double getMinimumWithdrawalAmount() {
            return minimumWithdrawalAmount;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }
    }

    /**
     * code is a String, so compare it with equals; "0" is success.
     */
    public static class MetaBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
