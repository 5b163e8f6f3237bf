package com.elsatro.client.bean;

/**
 * Response holder for the money the user can withdraw.
 */
public class WithDrawMoney {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double canWithdrawMoney;

        public double getCanWithdrawMoney() {
            return canWithdrawMoney;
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
