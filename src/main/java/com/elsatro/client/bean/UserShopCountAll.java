package com.elsatro.client.bean;

/**
 * Response holder for the user's totals over one shop.
 */
public class UserShopCountAll {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Amounts are Strings, the form DoubleUtils.getStrDouble takes; totalScale is a percent.
     */
    public static class DataBean {

        private String totalIncome;
        private String lastMonthEarnings;
        private String totalScale;
        private String totalCostPrice;

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getLastMonthEarnings() {
            return lastMonthEarnings;
        }

        public String getTotalScale() {
            return totalScale;
        }

        public String getTotalCostPrice() {
            return totalCostPrice;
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
