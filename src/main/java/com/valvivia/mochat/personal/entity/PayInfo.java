package com.valvivia.mochat.personal.entity;

/**
 * What a payment needs: the order data for the pay mode, its price and trade number.
 */
public class PayInfo {
    public String data;
    public String paymode;
    public String price;
    public String out_trade_no;
}
