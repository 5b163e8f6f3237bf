/*
 * Maps the cities response: meta gives the result code and data wraps a list of city entries, each
 * an id with its name. Only the city entries have setters, so callers can build or edit entries
 * themselves while the outer response fields stay read-only.
 */
package com.elsatro.client.bean;

import java.util.List;

/**
 * Response holder for the cities of the user's linked shops.
 */
public class UserShopCity {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null if the response has no userShopCountList.
         */
        private List<UserShopCountListBean> userShopCountList;

        public List<UserShopCountListBean> getUserShopCountList() {
            return userShopCountList;
        }

        public static class UserShopCountListBean {

            private String cityId;
            private String cityName;

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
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
