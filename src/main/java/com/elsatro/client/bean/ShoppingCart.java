/*
 * Adds a quantity and a checked flag to the inherited item type; toString reports only these two
 * fields, not inherited ones.
 */
package com.elsatro.client.bean;

public class ShoppingCart extends ShoppingPagerBean.Wares {
    /**
     * The initial 1 and true are always replaced by the arguments of the class's only constructor.
     */
    private int count=1;
    private boolean isCheck=true;

    //构造方法
    public ShoppingCart(int count, boolean isCheck) {
        this.count = count;
        this.isCheck = isCheck;
    }

    public int getCount() {
        return count;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public String toString() {
        return "ShoppingCart{" +
                "count=" + count +
                ", isCheck=" + isCheck +
                '}';
    }
}
