/*
 * Lists one page of a user's shop holdings: data carries totalNum, totalPage and a list of
 * per-shop entries, and meta carries a code and a message. Every type is a plain store whose
 * getters return the last set value, with null for unset objects and 0 for unset ints. Nothing
 * ties the counts to the list's length. A reader goes from getData() to getUserShopCountVoList()
 * and then to each entry, checking for null at each step.
 */
package com.elsatro.client.bean;

import java.util.List;

public class UserHaveMerchantData {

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

    public static class DataBean {

        private int totalNum;
        private int totalPage;
        /**
         * The list reference is stored and returned as is, so edits through the returned list
         * change this object's contents.
         */
        private List<UserShopCountVoListBean> userShopCountVoList;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<UserShopCountVoListBean> getUserShopCountVoList() {
            return userShopCountVoList;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setUserShopCountVoList(List<UserShopCountVoListBean> userShopCountVoList) {
            this.userShopCountVoList = userShopCountVoList;
        }

        /**
         * One shop entry. Its money fields (accountOpeningCost, earningsYesterday, total,
         * totalIncome, totalScale) are Strings, so sums need parsing; "10" + "5" with + yields
         * "105", not 15.
         */
        public static class UserShopCountVoListBean {

            private String accountOpeningCost;
            /**
             * cityId is a String key with no check against any list of cities.
             */
            private String cityId;
            private String earningsYesterday;
            /**
             * isDel is a String here, while ShopBean.ListBean holds isDel as an int, so the two
             * can't be compared directly.
             */
            private String isDel;
            /**
             * Each entry names two shops, shopId, shopName and shopType, and separately
             * spendShopId, spendShopName and spendShopType; nothing requires them to match or
             * differ.
             */
            private String shopId;
            private String shopName;
            /**
             * shopPic is held as the given text, unverified.
             */
            private String shopPic;
            /**
             * shopType and spendShopType are the only ints in the entry; unset, both read 0.
             */
            private int shopType;
            private String spendShopId;
            private String spendShopName;
            private int spendShopType;
            private String total;
            private String totalIncome;
            private String totalScale;
            /**
             * typeId is a String, the same type as ShopType.DataBean.typeId, so the two can be
             * matched with equals.
             */
            private String typeId;
            /**
             * updateTime is unparsed text, so ordering entries by it needs parsing first.
             */
            private String updateTime;

            public String getAccountOpeningCost() {
                return accountOpeningCost;
            }

            public String getCityId() {
                return cityId;
            }

            public String getEarningsYesterday() {
                return earningsYesterday;
            }

            public String getIsDel() {
                return isDel;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopPic() {
                return shopPic;
            }

            public int getShopType() {
                return shopType;
            }

            public String getSpendShopId() {
                return spendShopId;
            }

            public String getSpendShopName() {
                return spendShopName;
            }

            public int getSpendShopType() {
                return spendShopType;
            }

            public String getTotal() {
                return total;
            }

            public String getTotalIncome() {
                return totalIncome;
            }

            public String getTotalScale() {
                return totalScale;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setAccountOpeningCost(String accountOpeningCost) {
                this.accountOpeningCost = accountOpeningCost;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setEarningsYesterday(String earningsYesterday) {
                this.earningsYesterday = earningsYesterday;
            }

            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setShopPic(String shopPic) {
                this.shopPic = shopPic;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public void setSpendShopId(String spendShopId) {
                this.spendShopId = spendShopId;
            }

            public void setSpendShopName(String spendShopName) {
                this.spendShopName = spendShopName;
            }

            public void setSpendShopType(int spendShopType) {
                this.spendShopType = spendShopType;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setTotalIncome(String totalIncome) {
                this.totalIncome = totalIncome;
            }

            public void setTotalScale(String totalScale) {
                this.totalScale = totalScale;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * Status pair for this response; both fields are null until set.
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
