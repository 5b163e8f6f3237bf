package com.elsatro.client.bean;

import java.util.List;

/**
 * Response holder for a page of equity records of a shop (bought by it, or bought from it).
 */
public class Purchased {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * totalPage is the number of pages for the filter sent.
     */
    public static class DataBean {

        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Amounts are Strings, the form DoubleUtils.getStrDouble takes.
         */
        public static class ListBean {

            private String createTime;
            private String shopName;
            private String acquireeShopName;
            private String userName;
            private String investment;
            private String incomeScale;
            private String incomeValue;

            public String getCreateTime() {
                return createTime;
            }

            public String getShopName() {
                return shopName;
            }

            public String getAcquireeShopName() {
                return acquireeShopName;
            }

            public String getUserName() {
                return userName;
            }

            public String getInvestment() {
                return investment;
            }

            public String getIncomeScale() {
                return incomeScale;
            }

            public String getIncomeValue() {
                return incomeValue;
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
