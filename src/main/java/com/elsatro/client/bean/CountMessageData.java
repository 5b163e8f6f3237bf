package com.elsatro.client.bean;

import java.util.List;

public class CountMessageData {

    private MetaBean meta;
    /**
     * Nothing here merges entries that share a msgType; a caller summing counts must decide how to
     * combine duplicates.
     */
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    public static class DataBean {
        /**
         * Both ints read 0 when never set.
         */
        private int msgType;
        private int num;

        public int getMsgType() {
            return msgType;
        }

        public int getNum() {
            return num;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
