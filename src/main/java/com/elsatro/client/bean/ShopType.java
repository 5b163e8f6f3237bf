/*
 * Keeps a list of shop categories directly under data, rather than a page object as most of the
 * other beans do, plus a meta code and message. Getters return what was set, with no checks.
 */
package com.elsatro.client.bean;

import java.util.List;

public class ShopType {

    private MetaBean meta;
    /**
     * A bare list with no paging fields; it is null if never set, and its reference is shared with
     * whoever set it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * One category. isDel, orderNo and state are doubles, so a whole value reads back as 1.0, and
     * sorting by orderNo uses double comparison.
     */
    public static class DataBean {

        private String createTime;
        private double isDel;
        private String name;
        private double orderNo;
        private String remark;
        private double state;
        /**
         * typeId is a String, the same type as the typeId in ShopBean.ListBean, so the two can be
         * matched with equals.
         */
        private String typeId;

        public String getCreateTime() {
            return createTime;
        }

        public double getIsDel() {
            return isDel;
        }

        public String getName() {
            return name;
        }

        public double getOrderNo() {
            return orderNo;
        }

        public String getRemark() {
            return remark;
        }

        public double getState() {
            return state;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsDel(double isDel) {
            this.isDel = isDel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(double orderNo) {
            this.orderNo = orderNo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(double state) {
            this.state = state;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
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
}
