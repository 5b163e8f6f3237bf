package com.elsatro.client.bean;

/**
 * Holder of the ware entries a shopping page lists; ShoppingCart builds its lines on Wares.
 */
public class ShoppingPagerBean {

    public static class Wares {
    }
}
