package com.elsatro.client.bean;

/**
 * Response holder for the number of all unread messages of a user.
 */
public class CountAllMsg {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int countMsg;

        public int getCountMsg() {
            return countMsg;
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
