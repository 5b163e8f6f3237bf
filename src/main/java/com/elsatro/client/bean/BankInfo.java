package com.elsatro.client.bean;

import java.util.List;

/**
 * Response holder for the user's bank cards: data lists one DataBean per card.
 */
public class BankInfo {

    private MetaBean meta;
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One bank card. bankId is what the unbind, check and withdraw requests send; no is the card number.
     */
    public static class DataBean {

        private String bankId;
        private String bankName;
        private String typeName;
        private String no;
        private String cardholder;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getNo() {
            return no;
        }

        public String getCardholder() {
            return cardholder;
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
