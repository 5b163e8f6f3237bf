package com.elsatro.client.bean;

import java.util.List;

/**
 * Response holder for a page of the income a shop gave out.
 */
public class UserIncomeLogOut {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String createTime;
            private String moneyStr;
            private String scaleStr;

            public String getCreateTime() {
                return createTime;
            }

            public String getMoneyStr() {
                return moneyStr;
            }

            public String getScaleStr() {
                return scaleStr;
            }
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
