/*
 * Represents one page of shop records: data carries paging numbers and a list of shop entries, and
 * meta carries a code and a message. Every class here is a plain holder whose getters return
 * exactly what the setters stored, with no validation, conversion or defaults beyond Java's own
 * (null for objects, 0 for numbers). Nothing enforces how total relates to pages, or size to the
 * list's length, so callers must not assume they agree. Reading a shop means going from data to
 * list to each ListBean, with null checks at each step.
 */
package com.elsatro.client.bean;

import java.util.List;

public class ShopBean {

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
     * Paging counters sit beside the list, and none is computed from another; a page may report
     * pageNum 2, pageSize 10 and size 10 while list is still null, if only the counters were set.
     */
    public static class DataBean {

        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        /**
         * total is taken as given, and nothing recomputes pages from it: total 25 with pageSize 10
         * need not come with pages 3.
         */
        private int total;
        /**
         * Same reference as passed to setList; it isn't copied, so changes made through getList()
         * affect this object.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One shop row. Its flags use different types: isDel, isTester, auditState, shopType and
         * state are ints, while isEnable, isInstallment and submitType are Strings, so each must
         * be compared as its own type.
         */
        public static class ListBean {

            /**
             * address, province, city and county are independent Strings, and none is derived from
             * the others.
             */
            private String address;
            private int auditState;
            private String city;
            /**
             * costsPrice, residueCostsPrice and scale are doubles kept exactly as set; nothing
             * rounds them or keeps residueCostsPrice at or below costsPrice.
             */
            private double costsPrice;
            private String county;
            /**
             * createTime and updateTime are unparsed text, so ordering rows by them needs parsing
             * by the caller.
             */
            private String createTime;
            /**
             * The opening-window values are four separate Strings with no parsing; a start after
             * the end, or a missing value, is kept as is.
             */
            private String endDayOfWeek;
            private String endTimeOfWeek;
            private int isDel;
            private String isEnable;
            private String isInstallment;
            private int isTester;
            /**
             * Kept as the given String; nothing here checks what it refers to.
             */
            private String logo;
            private String name;
            private String orderNo;
            private String partnerId;
            private String province;
            private String reason;
            private double residueCostsPrice;
            private double scale;
            /**
             * shopId is a String key, as are partnerId, typeId and orderNo, so numeric-looking
             * values compare as text; "10" sorts before "9".
             */
            private String shopId;
            private int shopType;
            private String startDayOfWeek;
            private String startTimeOfWeek;
            private int state;
            private String submitType;
            private String summary;
            /**
             * typeId and typeName are stored apart, so changing one never updates the other.
             */
            private String typeId;
            private String typeName;
            private String updateTime;

            public String getAddress() {
                return address;
            }

            public int getAuditState() {
                return auditState;
            }

            public String getCity() {
                return city;
            }

            public double getCostsPrice() {
                return costsPrice;
            }

            public String getCounty() {
                return county;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndDayOfWeek() {
                return endDayOfWeek;
            }

            public String getEndTimeOfWeek() {
                return endTimeOfWeek;
            }

            public int getIsDel() {
                return isDel;
            }

            public String getIsEnable() {
                return isEnable;
            }

            public String getIsInstallment() {
                return isInstallment;
            }

            public int getIsTester() {
                return isTester;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getProvince() {
                return province;
            }

            public String getReason() {
                return reason;
            }

            public double getResidueCostsPrice() {
                return residueCostsPrice;
            }

            public double getScale() {
                return scale;
            }

            public String getShopId() {
                return shopId;
            }

            public int getShopType() {
                return shopType;
            }

            public String getStartDayOfWeek() {
                return startDayOfWeek;
            }

            public String getStartTimeOfWeek() {
                return startTimeOfWeek;
            }

            public int getState() {
                return state;
            }

            public String getSubmitType() {
                return submitType;
            }

            public String getSummary() {
                return summary;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAuditState(int auditState) {
                this.auditState = auditState;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCostsPrice(double costsPrice) {
                this.costsPrice = costsPrice;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndDayOfWeek(String endDayOfWeek) {
                this.endDayOfWeek = endDayOfWeek;
            }

            public void setEndTimeOfWeek(String endTimeOfWeek) {
                this.endTimeOfWeek = endTimeOfWeek;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public void setIsEnable(String isEnable) {
                this.isEnable = isEnable;
            }

            public void setIsInstallment(String isInstallment) {
                this.isInstallment = isInstallment;
            }

            public void setIsTester(int isTester) {
                this.isTester = isTester;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setResidueCostsPrice(double residueCostsPrice) {
                this.residueCostsPrice = residueCostsPrice;
            }

            public void setScale(double scale) {
                this.scale = scale;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public void setStartDayOfWeek(String startDayOfWeek) {
                this.startDayOfWeek = startDayOfWeek;
            }

            public void setStartTimeOfWeek(String startTimeOfWeek) {
                this.startTimeOfWeek = startTimeOfWeek;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setSubmitType(String submitType) {
                this.submitType = submitType;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * Status pair for this response. code is a String, so any numeric status must be compared as
     * text.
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
