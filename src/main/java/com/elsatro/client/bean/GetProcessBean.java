package com.elsatro.client.bean;

import java.util.List;

public class GetProcessBean {

    /**
     * Null until set; check it before reaching into customerShopVo or incomeShopVoList.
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
     * Nested classes are static, so each can be instantiated on its own without an enclosing
     * instance.
     */
    public static class DataBean {
        private CustomerShopVoBean customerShopVo;
        /**
         * investment, totalCostOfShop and totalScale arrive as text and may be null; parsing
         * "12.50" gives 12.5, which can then be compared with the double costsOfShop.
         */
        private String investment;
        private String totalCostOfShop;
        private String totalScale;
        /**
         * setIncomeShopVoList keeps the list it is given by reference, so later changes to that
         * list show through this bean.
         */
        private List<IncomeShopVoListBean> incomeShopVoList;

        public CustomerShopVoBean getCustomerShopVo() {
            return customerShopVo;
        }

        public String getInvestment() {
            return investment;
        }

        public String getTotalCostOfShop() {
            return totalCostOfShop;
        }

        public String getTotalScale() {
            return totalScale;
        }

        public List<IncomeShopVoListBean> getIncomeShopVoList() {
            return incomeShopVoList;
        }

        public void setCustomerShopVo(CustomerShopVoBean customerShopVo) {
            this.customerShopVo = customerShopVo;
        }

        public void setInvestment(String investment) {
            this.investment = investment;
        }

        public void setTotalCostOfShop(String totalCostOfShop) {
            this.totalCostOfShop = totalCostOfShop;
        }

        public void setTotalScale(String totalScale) {
            this.totalScale = totalScale;
        }

        public void setIncomeShopVoList(List<IncomeShopVoListBean> incomeShopVoList) {
            this.incomeShopVoList = incomeShopVoList;
        }

        /**
         * The double fields costsOfShop, presentScale and remainingOpeningCosts read 0.0 when
         * missing. Doubles also carry binary rounding, so 0.1 + 0.2 gives 0.30000000000000004;
         * round before showing amounts.
         */
        public static class CustomerShopVoBean {
            private String category;
            private String city;
            private double costsOfShop;
            private String logo;
            private String name;
            private double presentScale;
            private double remainingOpeningCosts;
            /**
             * surplusUsufruct stays a string even though the neighbouring figures are doubles, so
             * parse it before comparing it with them.
             */
            private String surplusUsufruct;
            private String type;

            public String getCategory() {
                return category;
            }

            public String getCity() {
                return city;
            }

            public double getCostsOfShop() {
                return costsOfShop;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public double getPresentScale() {
                return presentScale;
            }

            public double getRemainingOpeningCosts() {
                return remainingOpeningCosts;
            }

            public String getSurplusUsufruct() {
                return surplusUsufruct;
            }

            public String getType() {
                return type;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCostsOfShop(double costsOfShop) {
                this.costsOfShop = costsOfShop;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPresentScale(double presentScale) {
                this.presentScale = presentScale;
            }

            public void setRemainingOpeningCosts(double remainingOpeningCosts) {
                this.remainingOpeningCosts = remainingOpeningCosts;
            }

            public void setSurplusUsufruct(String surplusUsufruct) {
                this.surplusUsufruct = surplusUsufruct;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Unlike CustomerShopVoBean, this type keeps accountOpeningCost and usufructScale as
         * strings, so values cannot move between the two nested types without conversion.
         */
        public static class IncomeShopVoListBean {
            private String accountOpeningCost;
            private String category;
            private String city;
            private String logo;
            private String name;
            private String type;
            private String usufructScale;

            public String getAccountOpeningCost() {
                return accountOpeningCost;
            }

            public String getCategory() {
                return category;
            }

            public String getCity() {
                return city;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUsufructScale() {
                return usufructScale;
            }

            public void setAccountOpeningCost(String accountOpeningCost) {
                this.accountOpeningCost = accountOpeningCost;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUsufructScale(String usufructScale) {
                this.usufructScale = usufructScale;
            }
        }
    }

    /**
     * Same code and message shape as the other beans, but a distinct nested type.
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
