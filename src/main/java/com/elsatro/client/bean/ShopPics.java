/*
 * Wraps one page of shop pictures: data carries pages, total and the picture list, and meta
 * carries a code and a message. Getters return the stored values untouched, so nulls and zeros
 * pass straight through to callers.
 */
package com.elsatro.client.bean;

import java.util.List;

public class ShopPics {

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
     * Unlike ShopBean's page part, this one keeps only pages and total next to the list, and
     * neither is checked against the list's length.
     */
    public static class DataBean {

        private int pages;
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One picture row, tied to a shop only by the shopId String; nothing checks that the id
         * matches any shop.
         */
        public static class ListBean {

            private String createTime;
            /**
             * isCover and type are plain ints with no range checks; an unset row reads 0 for both,
             * which can't be told apart from an explicit 0.
             */
            private int isCover;
            private String picId;
            private String shopId;
            private int type;
            /**
             * url is held as text with no validation or encoding.
             */
            private String url;

            public String getCreateTime() {
                return createTime;
            }

            public int getIsCover() {
                return isCover;
            }

            public String getPicId() {
                return picId;
            }

            public String getShopId() {
                return shopId;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsCover(int isCover) {
                this.isCover = isCover;
            }

            public void setPicId(String picId) {
                this.picId = picId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * A separate meta type from the other beans, though it has the same code and message Strings.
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
