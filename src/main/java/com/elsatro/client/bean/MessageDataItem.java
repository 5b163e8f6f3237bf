package com.elsatro.client.bean;

/**
 * Response holder for one message's details; content is HTML.
 */
public class MessageDataItem {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String createTime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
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
