/*
 * Describes one page of money records: data carries totalNum, totalPage and a list of entries, and
 * meta carries a code and a message. Each type only stores and returns values; nothing converts,
 * totals or checks them, so nulls and zeros pass through untouched.
 */
package com.elsatro.client.bean;

import java.util.List;

public class TakeMoney {

    private MetaBean meta;
    private DataBean data;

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
     * totalNum and totalPage are set independently of the list, so a page whose list holds 5
     * entries may still report totalNum 40.
     */
    public static class DataBean {

        private int totalNum;
        private int totalPage;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One record. Every amount and ratio here (incomeScale, incomeValue, investment, money,
         * scale) is a String, so arithmetic needs parsing first, and joining two with +
         * concatenates: "1.5" + "2" gives "1.52".
         */
        public static class ListBean {

            /**
             * id is a String, so it compares as text rather than as a number.
             */
            private String id;
            private String incomeScale;
            private String incomeValue;
            private String investment;
            private String money;
            private String scale;
            private String shopName;
            /**
             * state is the only int in the row; it reads 0 when unset and has no range check.
             */
            private int state;
            /**
             * time is kept as unparsed text.
             */
            private String time;

            public String getId() {
                return id;
            }

            public String getIncomeScale() {
                return incomeScale;
            }

            public String getIncomeValue() {
                return incomeValue;
            }

            public String getInvestment() {
                return investment;
            }

            public String getMoney() {
                return money;
            }

            public String getScale() {
                return scale;
            }

            public String getShopName() {
                return shopName;
            }

            public int getState() {
                return state;
            }

            public String getTime() {
                return time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIncomeScale(String incomeScale) {
                this.incomeScale = incomeScale;
            }

            public void setIncomeValue(String incomeValue) {
                this.incomeValue = incomeValue;
            }

            public void setInvestment(String investment) {
                this.investment = investment;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

    /**
     * Status pair with code as a String; compare it with equals, not ==, since == tests reference
     * identity.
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
