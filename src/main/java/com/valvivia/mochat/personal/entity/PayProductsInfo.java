package com.valvivia.mochat.personal.entity;

/**
 * A product on the pay screen: its titles, the other (points) title and its price.
 */
public class PayProductsInfo {
    public String productid, maintitle, subtitle, otherTitle, money;
}
