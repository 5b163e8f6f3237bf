/*
 * Holds a list-style response in two parts: a meta part with a code and a message, and a data part
 * that is a list of city records. Every member is a plain field with a getter and setter, so
 * nothing here is computed, checked or parsed. Fields stay null or zero until a setter or a field
 * mapper fills them. setData stores the caller's list reference without copying it.
 */
package com.elsatro.client.bean;

import java.util.List;

public class AllCitys {

    /**
     * Null until set, so callers must handle both a null list and an empty one.
     */
    private List<DataBean> data;
    private MetaBean meta;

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
     * One city entry; identifiers and timestamps are kept as raw strings, so any date or number
     * handling is up to the caller.
     */
    public static class DataBean {
        private String cittyShort;
        /**
         * The int fields cityLevel, citySort and cityState read 0 when never set, so 0 cannot be
         * told apart from a missing value.
         */
        private int cityLevel;
        private String cityName;
        private String cityNo;
        private int citySort;
        private String citySpell;
        private int cityState;
        private String createTime;
        private String parentCityNo;
        private String updateTime;

        public String getCittyShort() {
            return cittyShort;
        }

        public int getCityLevel() {
            return cityLevel;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityNo() {
            return cityNo;
        }

        public int getCitySort() {
            return citySort;
        }

        public String getCitySpell() {
            return citySpell;
        }

        public int getCityState() {
            return cityState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getParentCityNo() {
            return parentCityNo;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCittyShort(String cittyShort) {
            this.cittyShort = cittyShort;
        }

        public void setCityLevel(int cityLevel) {
            this.cityLevel = cityLevel;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public void setCitySort(int citySort) {
            this.citySort = citySort;
        }

        public void setCitySpell(String citySpell) {
            this.citySpell = citySpell;
        }

        public void setCityState(int cityState) {
            this.cityState = cityState;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setParentCityNo(String parentCityNo) {
            this.parentCityNo = parentCityNo;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Carries the response status. code is a string, so compare it with equals on text rather than
     * as a number or with ==.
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
