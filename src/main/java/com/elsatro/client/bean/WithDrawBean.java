package com.elsatro.client.bean;

/**
 * Response holder for a withdrawal application: data is the record made.
 */
public class WithDrawBean {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * serviceCharge is the fee in 元; bankCardNo holds the card number's last four digits.
     */
    public static class DataBean {

        private String createTime;
        private String bankName;
        private String bankCardNo;
        private double withdrawMoney;
        private double serviceCharge;

        public String getCreateTime() {
            return createTime;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public double getWithdrawMoney() {
            return withdrawMoney;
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
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
