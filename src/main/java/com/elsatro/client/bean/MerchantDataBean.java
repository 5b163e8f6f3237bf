package com.elsatro.client.bean;

import java.util.List;

/**
 * Its nested classes are static, so each can be created on its own without an outer instance.
 */
public class MerchantDataBean {

    /**
     * Null until set; every read of shopinfo or the picture lists goes through it.
     */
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
     * The figures are typed unevenly: advancePayMoney, depositMoney, otherMoney and sendTotalMoney
     * are strings, but totalTakeMoney is an int, so it holds whole numbers only and reads 0 if
     * never set.
     */
    public static class DataBean {
        private String advancePayMoney;
        /**
         * buyerNum and sendIncomeNum are ints that default to 0, so a zero count and a missing
         * count look the same.
         */
        private int buyerNum;
        /**
         * commitDate is kept as raw text; any date parsing, and knowing its format, is left to the
         * caller.
         */
        private String commitDate;
        /**
         * countScale and residueCountScale are unrelated fields here; setting countScale does not
         * recompute residueCountScale.
         */
        private String countScale;
        private String depositMoney;
        /**
         * Stored separately from financePic, and setFinancePic does not update it, so it can say 3
         * while the list is empty; index the list by its own size.
         */
        private int financePicListLength;
        /**
         * isOk is an int rather than a boolean, and the code gives no meaning to particular
         * values; an unset field reads 0.
         */
        private int isOk;
        private String lastMonth;
        private String otherMoney;
        /**
         * phone is a plain string with no format check.
         */
        private String phone;
        private String residueCountScale;
        private int sendIncomeNum;
        private String sendTotalMoney;
        /**
         * Like financePicListLength, it is independent of shopPic; setting one never changes the
         * other.
         */
        private int shopPicListLength;
        /**
         * Null until set, so check it before calling getShopinfo().getName().
         */
        private ShopinfoBean shopinfo;
        /**
         * sum is a string, and nothing here checks that it matches the other amounts added
         * together.
         */
        private String sum;
        private int totalTakeMoney;
        /**
         * lastMonth and yesTerDay are strings like the other figures; parse "88.00" to 88.0 before
         * arithmetic and allow for null.
         */
        private String yesTerDay;
        /**
         * The three list setters store the caller's lists by reference, so later edits to those
         * lists show through this bean, and each list is null, not empty, until set.
         */
        private List<FinancePicBean> financePic;
        private List<ShopIsCoverBean> shopIsCover;
        private List<ShopPicBean> shopPic;

        public String getAdvancePayMoney() {
            return advancePayMoney;
        }

        public int getBuyerNum() {
            return buyerNum;
        }

        public String getCommitDate() {
            return commitDate;
        }

        public String getCountScale() {
            return countScale;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public int getFinancePicListLength() {
            return financePicListLength;
        }

        public int getIsOk() {
            return isOk;
        }

        public String getLastMonth() {
            return lastMonth;
        }

        public String getOtherMoney() {
            return otherMoney;
        }

        public String getPhone() {
            return phone;
        }

        public String getResidueCountScale() {
            return residueCountScale;
        }

        public int getSendIncomeNum() {
            return sendIncomeNum;
        }

        public String getSendTotalMoney() {
            return sendTotalMoney;
        }

        public int getShopPicListLength() {
            return shopPicListLength;
        }

        public ShopinfoBean getShopinfo() {
            return shopinfo;
        }

        public String getSum() {
            return sum;
        }

        public int getTotalTakeMoney() {
            return totalTakeMoney;
        }

        public String getYesTerDay() {
            return yesTerDay;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this bean's data.
         */
        public List<FinancePicBean> getFinancePic() {
            return financePic;
        }

        public List<ShopIsCoverBean> getShopIsCover() {
            return shopIsCover;
        }

        public List<ShopPicBean> getShopPic() {
            return shopPic;
        }

        public void setAdvancePayMoney(String advancePayMoney) {
            this.advancePayMoney = advancePayMoney;
        }

        public void setBuyerNum(int buyerNum) {
            this.buyerNum = buyerNum;
        }

        public void setCommitDate(String commitDate) {
            this.commitDate = commitDate;
        }

        public void setCountScale(String countScale) {
            this.countScale = countScale;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }

        public void setFinancePicListLength(int financePicListLength) {
            this.financePicListLength = financePicListLength;
        }

        public void setIsOk(int isOk) {
            this.isOk = isOk;
        }

        public void setLastMonth(String lastMonth) {
            this.lastMonth = lastMonth;
        }

        public void setOtherMoney(String otherMoney) {
            this.otherMoney = otherMoney;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResidueCountScale(String residueCountScale) {
            this.residueCountScale = residueCountScale;
        }

        public void setSendIncomeNum(int sendIncomeNum) {
            this.sendIncomeNum = sendIncomeNum;
        }

        public void setSendTotalMoney(String sendTotalMoney) {
            this.sendTotalMoney = sendTotalMoney;
        }

        public void setShopPicListLength(int shopPicListLength) {
            this.shopPicListLength = shopPicListLength;
        }

        public void setShopinfo(ShopinfoBean shopinfo) {
            this.shopinfo = shopinfo;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setTotalTakeMoney(int totalTakeMoney) {
            this.totalTakeMoney = totalTakeMoney;
        }

        public void setYesTerDay(String yesTerDay) {
            this.yesTerDay = yesTerDay;
        }

        public void setFinancePic(List<FinancePicBean> financePic) {
            this.financePic = financePic;
        }

        public void setShopIsCover(List<ShopIsCoverBean> shopIsCover) {
            this.shopIsCover = shopIsCover;
        }

        public void setShopPic(List<ShopPicBean> shopPic) {
            this.shopPic = shopPic;
        }

        /**
         * The flags isDel, isInstallment, isTester, auditState, state, submitType and shopType are
         * ints with no meaning defined here. Each reads 0 when not set, which a caller cannot tell
         * from an explicit 0.
         */
        public static class ShopinfoBean {
            private String address;
            private int auditState;
            private String city;
            /**
             * costsPrice is a double but residueCostsPrice is a string, so comparing them means
             * parsing the string first (for example "250.00" to 250.0) and handling null.
             */
            private double costsPrice;
            private String county;
            /**
             * createTime is a raw string, not a date object.
             */
            private String createTime;
            /**
             * The four week-day and time fields are strings stored as given; nothing checks that a
             * start comes before an end or that the values share a format.
             */
            private String endDayOfWeek;
            private String endTimeOfWeek;
            private int isDel;
            private int isInstallment;
            private int isTester;
            private String logo;
            private String name;
            private String partnerId;
            private String residueCostsPrice;
            /**
             * scale is a double, so it defaults to 0.0 and carries binary rounding: 0.7 + 0.1
             * gives 0.7999999999999999, so format it before display.
             */
            private double scale;
            /**
             * This shopId and the shopId on each picture entry are separate fields; nothing here
             * checks that they agree.
             */
            private String shopId;
            private int shopType;
            private String startDayOfWeek;
            private String startTimeOfWeek;
            private int state;
            private int submitType;
            /**
             * summary, typeName and address are free text with no length or content checks.
             */
            private String summary;
            private String typeId;
            private String typeName;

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

            public int getIsInstallment() {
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

            public String getPartnerId() {
                return partnerId;
            }

            public String getResidueCostsPrice() {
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

            public int getSubmitType() {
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

            public void setIsInstallment(int isInstallment) {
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

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setResidueCostsPrice(String residueCostsPrice) {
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

            public void setSubmitType(int submitType) {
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
        }

        /**
         * ShopIsCoverBean, FinancePicBean and ShopPicBean declare the same six fields but are
         * unrelated types. A list of one cannot be assigned to another, so shared handling must
         * copy fields or repeat code.
         */
        public static class ShopIsCoverBean {
            private String createTime;
            /**
             * isCover is an int flag; nothing here limits how many entries in a list carry a given
             * value.
             */
            private int isCover;
            private String picId;
            private String shopId;
            /**
             * type is an int that defaults to 0, and its values are not interpreted here.
             */
            private int type;
            /**
             * url is stored as given, with no check that it is well formed.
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

        /**
         * Entries for the financePic list, with the same six fields and the same 0 and null
         * defaults as ShopIsCoverBean.
         */
        public static class FinancePicBean {
            /**
             * createTime is text, so ordering pictures by it needs parsing unless its format
             * happens to sort as a string.
             */
            private String createTime;
            private int isCover;
            private String picId;
            private String shopId;
            private int type;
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

        /**
         * Entries for the shopPic list, whose count is kept separately in shopPicListLength.
         */
        public static class ShopPicBean {
            private String createTime;
            private int isCover;
            private String picId;
            private String shopId;
            private int type;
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
     * code is a string, so a status check must compare it with equals, not ==.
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
