package com.elsatro.client.bean;

public class AllIncome {

    /**
     * A single object, null until set, so check it before reading any amount from it.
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

    /**
     * No field is derived from another; countUserIncomeValue, for instance, is not computed from
     * countUserIncomeScale, and each is stored exactly as supplied.
     */
    public static class DataBean {
        private String countDefray;
        private String countInvestment;
        private String countPrePay;
        private String countUserIncomeScale;
        private String countUserIncomeValue;
        private String depositMoney;
        private String drawMoney;

        public String getCountDefray() {
            return countDefray;
        }

        public String getCountInvestment() {
            return countInvestment;
        }

        public String getCountPrePay() {
            return countPrePay;
        }

        public String getCountUserIncomeScale() {
            return countUserIncomeScale;
        }

        public String getCountUserIncomeValue() {
            return countUserIncomeValue;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public String getDrawMoney() {
            return drawMoney;
        }

        public void setCountDefray(String countDefray) {
            this.countDefray = countDefray;
        }

        public void setCountInvestment(String countInvestment) {
            this.countInvestment = countInvestment;
        }

        public void setCountPrePay(String countPrePay) {
            this.countPrePay = countPrePay;
        }

        public void setCountUserIncomeScale(String countUserIncomeScale) {
            this.countUserIncomeScale = countUserIncomeScale;
        }

        public void setCountUserIncomeValue(String countUserIncomeValue) {
            this.countUserIncomeValue = countUserIncomeValue;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }

        public void setDrawMoney(String drawMoney) {
            this.drawMoney = drawMoney;
        }
    }

    /**
     * A nested type separate from the other beans' MetaBean classes, so instances are not
     * assignable across beans even though the fields match.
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
