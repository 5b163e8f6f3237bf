package com.elsatro.client.bean;

import java.util.List;

/**
 * Response holder for the help centre entries, a question title and its answer each.
 */
public class HelpCenterBean {

    private MetaBean meta;
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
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
